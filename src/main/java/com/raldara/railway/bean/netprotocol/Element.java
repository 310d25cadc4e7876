package com.raldara.railway.bean.netprotocol;

import com.raldara.railway.bean.stadiumbean.StadiumDetailElements;

/**
 * One element of a NetProtocolDetailPage: title, content and imgAddr as in StadiumDetailElements,
 * plus its type and order number.
 */
public class Element extends StadiumDetailElements
{
    private int type;
    
    private int orderNum;
    
    public int getType()
    {
        return type;
    }
    
    public void setType(int type)
    {
        this.type = type;
    }
    
    public int getOrderNum()
    {
        return orderNum;
    }
    
    public void setOrderNum(int orderNum)
    {
        this.orderNum = orderNum;
    }
    
}
