/*
 * A plain bean with getters and setters for a page's title, content, picture address and elements.
 */
package com.raldara.railway.bean.netprotocol;

import java.util.List;

/**
 * One entry of NetProtocolDetail.data, copied into a TypeOneDetailPage by TypeOneEngine.
 */
public class NetProtocolDetailPage
{
    private String title;
    
    private String content;
    
    private String picAddr;
    
    /**
     * Each Element carries title, content and imgAddr, plus a type and an order number.
     */
    private List<Element> elements;
    
    public String getTitle()
    {
        return title;
    }
    
    public void setTitle(String title)
    {
        this.title = title;
    }
    
    public String getContent()
    {
        return content;
    }
    
    public void setContent(String content)
    {
        this.content = content;
    }
    
    public String getPicAddr()
    {
        return picAddr;
    }
    
    public void setPicAddr(String picAddr)
    {
        this.picAddr = picAddr;
    }
    
    public List<Element> getElements()
    {
        return elements;
    }
    
    public void setElements(List<Element> elements)
    {
        this.elements = elements;
    }
    
}
