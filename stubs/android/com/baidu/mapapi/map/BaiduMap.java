// Stand-in for the Baidu map renderer: keeps markers, info window, listeners and map status.
package com.baidu.mapapi.map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi poi);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private View infoWindowView;
    private MapStatus mapStatus = new MapStatus(null, 12f);

    BaiduMap(final MapView mapView) {
        this.mapView = mapView;
        // 点地图空白处
        mapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mapClickListener != null) {
                    // Reports the current map centre rather than the tapped point, and
                    // onMapPoiClick is never called.
                    mapClickListener.onMapClick(mapStatus.target);
                }
            }
        });
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    /**
     * Ignored, as are the other my-location setters, so no location dot is drawn.
     */
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    // 每个标注是地图上一个可点的图标，tag 为该 Marker
    public Overlay addOverlay(MarkerOptions options) {
        final Marker marker = new Marker(options.position);
        ImageView icon = new ImageView(mapView.getContext());
        if (options.icon != null) {
            icon.setImageResource(options.icon.resId);
        }
        icon.setTag(marker);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(marker);
                }
            }
        });
        mapView.addView(icon);
        return marker;
    }

    /**
     * The InfoWindow's position and offset are dropped; the view is just added as a child of the
     * map.
     */
    public void showInfoWindow(InfoWindow infoWindow) {
        hideInfoWindow();
        infoWindowView = infoWindow.view;
        if (infoWindowView.getParent() != null) {
            ((ViewGroup) infoWindowView.getParent()).removeView(infoWindowView);
        }
        mapView.addView(infoWindowView);
    }

    public void hideInfoWindow() {
        if (infoWindowView != null) {
            mapView.removeView(infoWindowView);
            infoWindowView = null;
        }
    }

    public void clear() {
        mapView.removeAllViews();
        infoWindowView = null;
    }

    /**
     * Applied at once, with no animation.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }
}
