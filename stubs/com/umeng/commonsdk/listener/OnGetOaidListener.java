// Stand-in for Umeng's OAID listener (Umeng's SDK is unusable here).
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
