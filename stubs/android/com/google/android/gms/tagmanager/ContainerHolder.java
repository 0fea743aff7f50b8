// Stand-in for Google Tag Manager's container holder (Play services, not served by a registry):
// the type alone, since the app only stores one.
package com.google.android.gms.tagmanager;

/**
 * No members here, unlike the library's holder.
 */
public interface ContainerHolder {
}
