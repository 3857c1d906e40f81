// Stand-in for the Baidu map renderer: a tapped point of interest (never tapped here).
package com.baidu.mapapi.map;

public class MapPoi {
}
