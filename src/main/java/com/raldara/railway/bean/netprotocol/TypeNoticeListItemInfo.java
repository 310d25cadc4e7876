package com.raldara.railway.bean.netprotocol;

/**
 * One row of the notice list. Notices come as the same list items as the other lists, so it
 * takes id, name, icon, viewNum and praiseNum from TypeOneListItemInfo.
 */
public class TypeNoticeListItemInfo extends TypeOneListItemInfo {

}
