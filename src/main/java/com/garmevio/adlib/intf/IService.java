package com.garmevio.adlib.intf;

import java.io.File;

/**
 * IO服务接口
 * @param <I> 入参类型
 * @param <O> 出参类型
 * @param <C> 配置类型
 */
public interface IService<I, C, O> {

    /**
     * 读取文件
     * @param file
     * @return
     */
    I readFile(File file) throws Exception;

    /**
     * 处理数据
     * @param t
     * @return
     */
    O handleData(I t, C c) throws Exception;

    /**
     * 写文件
     * @param file
     * @param r
     */
    void writeFile(File file, O r) throws Exception;
}
