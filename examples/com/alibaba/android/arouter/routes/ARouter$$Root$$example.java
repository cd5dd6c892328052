// The example's ARouter root: the group "example". arouter-compiler would write this from an @Route, but it can't
// handle androidx fragments without Gradle's Jetifier, so the example writes it.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$example implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("example", ARouter$$Group$$example.class);
    }
}
