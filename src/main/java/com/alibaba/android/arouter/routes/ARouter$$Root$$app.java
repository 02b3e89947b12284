/*
 * Maps each group name, the first segment of a route path, to the class that registers that
 * group's routes. For example, "/app/MainActivity" is resolved through ARouter$$Group$$app.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Names the route groups of the app; ARouter loads a group's table on its first use.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("teacher", ARouter$$Group$$teacher.class);
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("yuejuan", ARouter$$Group$$yuejuan.class);
  }
}
