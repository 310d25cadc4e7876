package com.raldara.railway.engine.impl;

/**
 * 相关业务模型的基类
 *
 */
public class BaseEngine {
}
