package com.raldara.railway.bean;

import com.raldara.railway.bean.stadiumbean.StadiumDetailElements;

/**
 * One element of a Data page. It has the same JSON shape as StadiumDetailElements, so it takes
 * title, content and imgAddr from there.
 */
public class Elements extends StadiumDetailElements {

}
