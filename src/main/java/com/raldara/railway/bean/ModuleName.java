/*
 * Holds eight string fields, each with a plain getter and setter; DataCenter keeps one shared
 * instance of this class for the whole process.
 */
package com.raldara.railway.bean;

/**
 * Fields never set read as null, and each setter simply replaces the previous value.
 */
public class ModuleName {
    private String tyg;
    private String ytrc;
    private String bfjz;
    private String kktd;
    private String bg;
    private String ghwd;
    private String zgzp;
    private String whg;
    public String getBfjz() {
        return bfjz;
    }

    public void setBfjz(String bfjz) {
        this.bfjz = bfjz;
    }
    public String getGhwd() {
        return ghwd;
    }

    public void setGhwd(String ghwd) {
        this.ghwd = ghwd;
    }

    public String getKktd() {
        return kktd;
    }

    public void setKktd(String kktd) {
        this.kktd = kktd;
    }

    public String getTyg() {
        return tyg;
    }

    public void setTyg(String tyg) {
        this.tyg = tyg;
    }

    public String getYtrc() {
        return ytrc;
    }

    public void setYtrc(String ytrc) {
        this.ytrc = ytrc;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }
    public String getZgzp() {
        return zgzp;
    }

    public void setZgzp(String zgzp) {
        this.zgzp = zgzp;
    }
    public String getWhg() {
        return whg;
    }

    public void setWhg(String whg) {
        this.whg = whg;
    }
    
}
