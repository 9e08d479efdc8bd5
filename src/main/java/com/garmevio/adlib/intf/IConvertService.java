package com.garmevio.adlib.intf;

import java.io.File;
import java.util.List;

/**
 * 文本文件-读/写/处理 接口
 * @param <C>
 */
public interface IConvertService<C> {


    /**
     * 读取文本文件，转换为相同列数的二维数组
     * @param file
     * @return
     */
    List<List<String>> readFile(File file) throws Exception;

    /**
     * 根据配置处理二维数组每个单元格数据
     * @param list
     * @return
     */
    List<List<String>>  handleData(List<List<String>> list, C c) throws Exception;

    /**
     * 将二维数组按照特殊方式写入文件
     * @param file
     * @param res
     */
    void writeFile(File file, List<List<String>> res) throws Exception;

}
