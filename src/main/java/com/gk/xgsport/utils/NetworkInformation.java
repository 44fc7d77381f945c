/*
 * A lazily created shared instance answers two questions. getIPAddress walks the network
 * interfaces and needs no context. getNetworkType asks ConnectivityManager, so setContext must
 * have been called first. Wi-Fi and mobile are told apart by connection type, a mobile connection
 * is mapped by its radio subtype to a generation label, and anything else gets a localized text.
 */
package com.gk.xgsport.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.gk.xgsport.R;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * The device's local IP address and the kind of network it is on, for the network check page.
 */
public class NetworkInformation {

    private static NetworkInformation instance;
    /**
     * The application context, so the shared instance never keeps an Activity alive.
     */
    private Context context;

    public static NetworkInformation sharedManager() {
        if (instance == null) {
            instance = new NetworkInformation();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The first IPv4 address of an interface that is up and not loopback, or "" without one.
     */
    public String getIPAddress() {
        try {
            // Interfaces are tried in the order the system lists them, so with Wi-Fi and mobile
            // both up the result depends on that order.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // IPv6 addresses are skipped; an interface with only IPv6 addresses yields
                    // nothing and the search moves on.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * "WIFI", "2G", "3G", "4G" or "5G", or the "no network" / "unknown" text.
     */
    public String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which goes to the
        // no-network text.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return context.getString(R.string.network_type_none);
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // A mobile subtype not listed here, such as NETWORK_TYPE_UNKNOWN, falls out of the
            // switch to the unknown text.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5G";
            }
        }
        // Also reached for connected types other than Wi-Fi and mobile, such as Ethernet.
        return context.getString(R.string.network_type_unknown);
    }
}
