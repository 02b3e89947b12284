/*
 * Adds the yuejuan group's one route to ARouter's path table. The YueJuanContainerFragment path
 * maps to a fragment entry for YueJuanContainerFragmentImp, so navigating there yields that
 * subclass, not the base fragment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.allalix.yuejuan.YueJuanContainerFragmentImp;

import java.util.Map;

/**
 * Registers every route of the "yuejuan" group.
 */
public class ARouter$$Group$$yuejuan implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/yuejuan/fragment/YueJuanContainerFragment", RouteMeta.build(RouteType.FRAGMENT, YueJuanContainerFragmentImp.class, "/yuejuan/fragment/yuejuancontainerfragment", "yuejuan", null, -1, Integer.MIN_VALUE));
  }
}
