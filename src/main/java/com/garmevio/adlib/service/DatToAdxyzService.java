/*
 * Converts a comma-separated table into tab-separated rows of five fields. The table's header row
 * holds cells ending in "MHz". readFile splits every line into fields. handleData turns each "MHz"
 * header into a depth, emits one row per data column and table row, and can renumber survey points
 * per depth. writeFile sets every row's project to a time-based name and writes the text. The
 * methods are meant to run in that order, each taking the previous result.
 */
package com.garmevio.adlib.service;

import com.garmevio.adlib.enums.AdxyzHeader;
import com.garmevio.adlib.intf.IService;
import com.garmevio.adlib.po.config.DatCfg;
import com.garmevio.adlib.po.dto.AdxyzDto;
import com.garmevio.adlib.po.wrap.AdxyzDtoWrap;
import com.garmevio.adlib.po.wrap.AdxyzVoWrap;
import com.garmevio.adlib.utils.AdDateUtils;
import com.garmevio.adlib.utils.AdStreamUtils;
import com.garmevio.adlib.utils.IoUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

public class DatToAdxyzService implements IService<List<List<String>>,DatCfg,AdxyzDtoWrap> {
    /**
     * Header cells with this suffix are treated as frequencies; other header cells are copied
     * unchanged into the depth list.
     */
    private static final String SYMBOL = "MHz";
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.0");

    @Override
    public List<List<String>> readFile(File file) throws Exception {
        List<String> strList = IoUtils.readByPath(file);
        // Quotes are stripped from the header row only; data rows keep theirs.
        if (strList.get(0).contains("\"")){
            strList.set(0,strList.get(0).replaceAll("\"", ""));
        }
        // If IoUtils returns an empty list, get(0) above throws an index exception before this
        // check is reached.
        if(!strList.get(0).contains(SYMBOL)) {
            throw new RuntimeException("Data format error");
        }
        // Limit -1 keeps trailing empty fields, so column i of every row still lines up with
        // header cell i.
        return strList.stream()
                .map(it -> Arrays.asList(it.split(",", -1)))
                .collect(Collectors.toList());
    }

    @Override
    public AdxyzDtoWrap handleData(List<List<String>> dataTable, DatCfg cfg) throws Exception {
        List<String> freqList = dataTable.get(0);
        Float V = cfg.getConstantVal();
        Float L = cfg.getPVal();
        Integer line = cfg.getLineNum();
        Integer startPoint = cfg.getPointStart();
        Integer pointIncrment = cfg.getPointAdd();
        List<String> depthList = new ArrayList<>();
        for(String f : freqList) {
            if(!f.contains(SYMBOL)){
                depthList.add(f);
                continue;
            }
            double ff = Double.parseDouble(f.replace(SYMBOL,""));
            // Example: V=10, L=4 and header "100MHz" give 10*sqrt(4/100)=2.0, formatted as "2.0".
            double depthVal = V * Math.sqrt(L/ff);
            depthList.add(DECIMAL_FORMAT.format(depthVal)); 
        }
        List<List<String>> xyzDatas = new ArrayList<>();
        xyzDatas.add(AdxyzHeader.getHeaderList());
        // The loop starts at 2 because columns 0 and 1 are not data columns. Output is column by
        // column: every table row for column 2, then every table row for column 3.
        for(int i = 2; i<depthList.size();i++){
            String depth = depthList.get(i);
            for(int j = 1;j<dataTable.size();j++){
                List<String> dataList = dataTable.get(j);
                // Source column 1 goes first and source column 0 goes fourth, with the depth, the
                // cell and the configured line number in between.
                xyzDatas.add(Stream.of(dataList.get(1),depth,dataList.get(i),dataList.get(0),line+"")
                        .collect(Collectors.toList()));
            }
        }
        // Tab-joined lines, header first, let assembleVo parse them the same way as lines read
        // from a file.
        List<String> xyzStrDatas = xyzDatas.stream()
                .map(it -> StringUtils.join(it,"\t"))
                .collect(Collectors.toList());
        AdxyzDtoWrap dtoWrap = new AdxyzDtoWrap();
        dtoWrap.assembleVo(xyzStrDatas);
        // 重新设置测点值
        if(startPoint != null && pointIncrment !=null && pointIncrment > 0){
            Map<Float, List<AdxyzDto>> depthMap = AdStreamUtils.getMapByDepth(dtoWrap.getDataList());
            for(Map.Entry<Float,List<AdxyzDto>> entry : depthMap.entrySet()) {
                List<AdxyzDto> adxyzDtoList = entry.getValue();
                // Each depth group restarts at startPoint. Start 10 and increment 5 give 10, 15,
                // 20 in the group's list order.
                int beginVal = startPoint;
                for(int i = 0; i < adxyzDtoList.size(); i++) {
                    adxyzDtoList.get(i).setSurveyPoint(Float.parseFloat(((beginVal + (pointIncrment * i)) + "")));
                }
            }
        }
        return dtoWrap;
    }

    @Override
    public void writeFile(File file, AdxyzDtoWrap adxyzDtoWrap) throws Exception {
        AdxyzVoWrap adxyzVoWrap = new AdxyzVoWrap();
        adxyzVoWrap.dtoToVo(adxyzDtoWrap);
        // 测线名称为当前时间
        String project = AdDateUtils.getNowStr();
        // Drops everything from the last dot of the time string, so the project name has no dotted
        // suffix.
        if(project.contains(".")){
            project = project.substring(0,project.lastIndexOf("."));
        }
        // The value is copied into an effectively final variable so the lambda can capture it.
        String newProject = project;
        adxyzVoWrap.getDataList().forEach(it -> it.setProject(newProject));
        IoUtils.writeToFile(file,adxyzVoWrap.getStrContent());
    }
}
