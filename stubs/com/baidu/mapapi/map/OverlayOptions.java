// Stand-in for the Baidu map SDK's OverlayOptions (the SDK is not served here).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
