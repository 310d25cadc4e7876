/*
 * Plain data bean of an id, phone number, picture address array, praise count and a list of
 * NetProtocolDetailPage entries, each with a getter and setter.
 */
package com.raldara.railway.bean.netprotocol;

import java.util.List;

/**
 * Same shape as TypeOneDetail, with praiseNo and data in place of praisedTimes and detailPages.
 */
public class NetProtocolDetail
{
    private long id;
    
    private String phoneNum;
    
    /**
     * The array reference passes straight through get and set, so edits to its elements show up in
     * this bean.
     */
    private String[] picAddr;
    
    /**
     * A primitive long, so it reads as 0 until set.
     */
    private long praiseNo;
    
    private List<NetProtocolDetailPage> data;
    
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
    
    public long getPraiseNo()
    {
        return praiseNo;
    }
    
    public void setPraiseNo(long praiseNo)
    {
        this.praiseNo = praiseNo;
    }
    
    public List<NetProtocolDetailPage> getData()
    {
        return data;
    }
    
    public void setData(List<NetProtocolDetailPage> data)
    {
        this.data = data;
    }
    
}
