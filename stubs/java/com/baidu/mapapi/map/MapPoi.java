// Stands in for the Baidu map SDK's MapPoi (a named point on the map). The stand-in map has no
// named points, so OnMapClickListener.onMapPoiClick is never called with one.
package com.baidu.mapapi.map;

public class MapPoi {
}
