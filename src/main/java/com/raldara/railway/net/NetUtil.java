/*
 * Reports whether the device has a connected Wi-Fi or mobile network by asking ConnectivityManager
 * about each type in turn; checkNetWork is true when either one is connected.
 */
package com.raldara.railway.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

    /**
     * @param context Context
     * @return 判断是否有网络连接
     */

    public static boolean checkNetWork(Context context) {
        boolean isWifiConnected = isWifi(context);
        boolean isMobileConnected = isMobile(context);
        return isWifiConnected || isMobileConnected;
    }

    public static boolean isWifi(Context context){
        return checkSpecifiedNetworkConnectionStatus(context,ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isMobile(Context context){
        return checkSpecifiedNetworkConnectionStatus(context,ConnectivityManager.TYPE_MOBILE);
    }

    /**
     * getNetworkInfo returns null when the device lacks that network type, which is read as not
     * connected.
     */
    public static boolean checkSpecifiedNetworkConnectionStatus(Context context,int networkType){
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getNetworkInfo(networkType);
        return ni != null ? ni.isConnected() : false;
    }
}
