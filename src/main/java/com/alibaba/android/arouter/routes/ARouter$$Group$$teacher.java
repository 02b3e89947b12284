/*
 * Fills a caller-supplied map with route entries for the "teacher" group, keyed by path string, so
 * each path resolves to an activity, fragment or provider class. Every entry uses the same group,
 * no parameter map, priority -1 and Integer.MIN_VALUE as the extra value.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.allalix.teacher.HomeFragmentServiceImpl;
import com.allalix.teacher.classdiagnosis.activity.ClassDiagnosisActivity;
import com.allalix.teacher.course.fragment.CourseFragment;
import com.allalix.teacher.home.fragment.HomeWebFragment;
import com.allalix.teacher.inviteparent.activity.InviteParentActivity;
import com.allalix.teacher.mine.fragment.MineFragment;
import com.allalix.teacher.mystudent.activity.MyStudentActivity;
import com.allalix.teacher.paperanalysis.activity.PaperAnalysisActivity;
import com.allalix.yuejuan.YjjHomeFragment;

import java.util.Map;

public class ARouter$$Group$$teacher implements IRouteGroup {
  /**
   * Each put replaces any entry already stored under the same key, so calling this twice leaves
   * the same nine entries.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the path stored inside the RouteMeta differ in case:
    // "/teacher/activity/ClassRankActivity" is stored as "/teacher/activity/classrankactivity".
    // Lookups on this map must use the exact mixed-case key. This key resolves to
    // ClassDiagnosisActivity.
    atlas.put("/teacher/activity/ClassRankActivity", RouteMeta.build(RouteType.ACTIVITY, ClassDiagnosisActivity.class, "/teacher/activity/classrankactivity", "teacher", null, -1, Integer.MIN_VALUE));
    atlas.put("/teacher/activity/InviteParentActivity", RouteMeta.build(RouteType.ACTIVITY, InviteParentActivity.class, "/teacher/activity/inviteparentactivity", "teacher", null, -1, Integer.MIN_VALUE));
    atlas.put("/teacher/activity/MyStudentActivity", RouteMeta.build(RouteType.ACTIVITY, MyStudentActivity.class, "/teacher/activity/mystudentactivity", "teacher", null, -1, Integer.MIN_VALUE));
    atlas.put("/teacher/activity/PaperAnalysisActivity", RouteMeta.build(RouteType.ACTIVITY, PaperAnalysisActivity.class, "/teacher/activity/paperanalysisactivity", "teacher", null, -1, Integer.MIN_VALUE));
    atlas.put("/teacher/fragment/CourseFragment", RouteMeta.build(RouteType.FRAGMENT, CourseFragment.class, "/teacher/fragment/coursefragment", "teacher", null, -1, Integer.MIN_VALUE));
    // The "/teacher/fragment/HomeFragment" key resolves to YjjHomeFragment from the yuejuan
    // package, not to a class in the teacher package.
    atlas.put("/teacher/fragment/HomeFragment", RouteMeta.build(RouteType.FRAGMENT, YjjHomeFragment.class, "/teacher/fragment/homefragment", "teacher", null, -1, Integer.MIN_VALUE));
    atlas.put("/teacher/fragment/HomeWebFragment", RouteMeta.build(RouteType.FRAGMENT, HomeWebFragment.class, "/teacher/fragment/homewebfragment", "teacher", null, -1, Integer.MIN_VALUE));
    atlas.put("/teacher/fragment/MineFragment", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/teacher/fragment/minefragment", "teacher", null, -1, Integer.MIN_VALUE));
    // Only this entry is typed PROVIDER; it binds the service path to HomeFragmentServiceImpl.
    atlas.put("/teacher/service/HomeFragmentService", RouteMeta.build(RouteType.PROVIDER, HomeFragmentServiceImpl.class, "/teacher/service/homefragmentservice", "teacher", null, -1, Integer.MIN_VALUE));
  }
}
