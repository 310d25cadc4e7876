/*
 * Holds one element's title, type, order number and members, filled in through its setters.
 */
package com.raldara.railway.bean;

import java.util.List;

/**
 * One element of a TypeOneDetailPage, built by TypeOneEngine from an Element.
 */
public class ElementOfTypeOneDetail
{
    private String title;
    
    private int type;
    
    private int orderNum;
    
    /**
     * Each member carries a content text and a picture address.
     */
    private List<MemberOfElement> members;
    
    public void setTitle(String title)
    {
        this.title = title;
    }
    
    public void setType(int type)
    {
        this.type = type;
    }
    
    public void setOrderNum(int orderNum)
    {
        this.orderNum = orderNum;
    }
    
    public void setMembers(List<MemberOfElement> members)
    {
        this.members = members;
    }
    
}
