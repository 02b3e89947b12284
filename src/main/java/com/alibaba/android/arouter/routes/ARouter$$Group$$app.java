/*
 * Fills ARouter's path table with the two routes of the app group, keyed by path. A lookup of
 * "/app/MainActivity" yields activity metadata for MainActivity. A lookup of "/app/loginsuc"
 * yields a provider entry whose class is LoginServiceIml.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.allalix.yuejuan.LoginServiceIml;
import com.allalix.yuejuan.MainActivity;

import java.util.Map;

/**
 * Registers every route of the "app" group, from the @Route annotations of the app's classes.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/mainactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/loginsuc", RouteMeta.build(RouteType.PROVIDER, LoginServiceIml.class, "/app/loginsuc", "app", null, -1, Integer.MIN_VALUE));
  }
}
