// Stand-in for the Baidu map renderer: something drawn on the map.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
