package com.raldara.railway.bean;

/**
 * The content and picture address of one ElementOfTypeOneDetail.
 */
public class MemberOfElement
{
    private String content;
    
    private String picAddress;
    
    public void setContent(String content)
    {
        this.content = content;
    }
    
    public void setPicAddress(String picAddress)
    {
        this.picAddress = picAddress;
    }
    
}
