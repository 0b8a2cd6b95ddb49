/*
 * Plain data holder for a project area record: an int id, a name, an IP address, a port, an int
 * region and a memo, each exposed through a getter and setter pair, with no logic of its own.
 */
package com.android.daqsoft.large.line.tube.login.entity;

public class ProjectAreaEntity {

    private int ID;
    private String NAME;
    private String IP;
    /**
     * The port is kept as text, unlike ID and REGION, which are ints.
     */
    private String PORT;
    private int REGION;
    private String MEMO;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public String getPORT() {
        return PORT;
    }

    public void setPORT(String PORT) {
        this.PORT = PORT;
    }

    public int getREGION() {
        return REGION;
    }

    public void setREGION(int REGION) {
        this.REGION = REGION;
    }

    public String getMEMO() {
        return MEMO;
    }

    public void setMEMO(String MEMO) {
        this.MEMO = MEMO;
    }
}
