/*
 * Holds a page's title, default content, picture address and elements, set through its setters.
 */
package com.raldara.railway.bean;

import java.util.List;

/**
 * One page of a TypeOneDetail, built by TypeOneEngine from a NetProtocolDetailPage.
 */
public class TypeOneDetailPage
{
    private String title;
    
    private String defaultContent;
    
    private String picAddr;
    
    /**
     * Each element holds a title, type, order number and members.
     */
    private List<ElementOfTypeOneDetail> elements;
    
    public void setTitle(String title)
    {
        this.title = title;
    }
    
    public void setDefaultContent(String defaultContent)
    {
        this.defaultContent = defaultContent;
    }
    
    public void setPicAddr(String picAddr)
    {
        this.picAddr = picAddr;
    }
    
    public void setElements(List<ElementOfTypeOneDetail> elements)
    {
        this.elements = elements;
    }
    
}
