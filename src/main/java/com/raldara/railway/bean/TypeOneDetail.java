/*
 * Data bean returned by ITypeOneEngine.getTypeOneDetail: an id, phone number, picture address
 * array, praise count and a list of TypeOneDetailPage entries, all read and written through plain
 * accessors.
 */
package com.raldara.railway.bean;

import java.util.List;

public class TypeOneDetail
{
    private long id;
    
    private String phoneNum;
    
    /**
     * The getter and setter pass the array reference through, so changing an element after get or
     * set also changes this bean.
     */
    private String[] picAddr;
    
    private long praisedTimes;
    
    private List<TypeOneDetailPage> detailPages;
    
    public long getId()
    {
        return id;
    }
    
    public void setId(long id)
    {
        this.id = id;
    }
    
    public String getPhoneNum()
    {
        return phoneNum;
    }
    
    public void setPhoneNum(String phoneNum)
    {
        this.phoneNum = phoneNum;
    }
    
    public String[] getPicAddr()
    {
        return picAddr;
    }
    
    public void setPicAddr(String[] picAddr)
    {
        this.picAddr = picAddr;
    }
    
    public List<TypeOneDetailPage> getDetailPages()
    {
        return detailPages;
    }
    
    public void setDetailPages(List<TypeOneDetailPage> detailPages)
    {
        this.detailPages = detailPages;
    }
    
    public long getPraisedTimes()
    {
        return praisedTimes;
    }
    
    public void setPraisedTimes(long praisedTimes)
    {
        this.praisedTimes = praisedTimes;
    }
    
}
