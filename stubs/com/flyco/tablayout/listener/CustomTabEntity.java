// Stand-in for FlycoTabLayout's CustomTabEntity (com.flyco.tablayout), which no registry here serves.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();
}
