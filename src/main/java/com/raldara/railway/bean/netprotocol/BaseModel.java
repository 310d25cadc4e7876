/*
 * Subclasses inherit a toString like BackBoneVo[allCount=2,name=x,...], listing inherited fields
 * too but no static fields, package name or hash code.
 */
package com.raldara.railway.bean.netprotocol;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * 结果bean基类，toString 通过反射输出全部字段
 *
 */
public class BaseModel {

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this,ToStringStyle.SHORT_PREFIX_STYLE);
    }
    

}
