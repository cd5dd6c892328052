// The example's ARouter group "example": its one page, a BaseFragment.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import example.LibraryExample;

import java.util.Map;

public class ARouter$$Group$$example implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Registers TimetableFragment as a FRAGMENT route in group "example", passing null
        // parameter types, priority -1 and extra Integer.MIN_VALUE; the key and the path inside
        // RouteMeta are the same string, so a lookup of either finds one entry.
        atlas.put("/example/timetable", RouteMeta.build(RouteType.FRAGMENT, LibraryExample.TimetableFragment.class,
                "/example/timetable", "example", null, -1, Integer.MIN_VALUE));
    }
}
