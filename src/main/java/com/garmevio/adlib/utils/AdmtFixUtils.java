/*
 * Runs the configured processing chain over a list of AdxyzDto rows, changing their data values in
 * place. Each stage reads per-axis switches from AdmtCfg and skips an axis when its setting is
 * zero, or for arrangement when it is not 1. Each stage sees the output of the one before, so the
 * call order in fixData shapes the result.
 */
package com.garmevio.adlib.utils;

import com.garmevio.adlib.po.config.AdmtCfg;
import com.garmevio.adlib.po.dto.AdxyzDto;

import java.util.List;
import java.util.Map;

public class AdmtFixUtils {

    public static void fixData(List<AdxyzDto> adxyzDtos, AdmtCfg cfg) {
        //数据校正
        dataCorrect(adxyzDtos, cfg);
        //离散化处理
        arrange(adxyzDtos, cfg);
        //平滑处理
        dataSmooth(adxyzDtos, cfg);
        //求逆
        dataInversion(adxyzDtos, cfg);
        //数据计算
        dataCalculation(adxyzDtos, cfg);
    }


    //数据离散化
    private static void arrange(List<AdxyzDto> adxyzDtos, AdmtCfg cfg) {
        if (cfg.getXArrange() == 1) {
            ArrangeUtils.arrangeX(adxyzDtos);
        }
        if (cfg.getYArrange() == 1) {
            ArrangeUtils.arrangeY(adxyzDtos);
        }
        if (cfg.getZArrange() == 1) {
            ArrangeUtils.arrangeZ(adxyzDtos);
        }
    }

    //数据校正
    public static void dataCorrect(List<AdxyzDto> adxyzDtos, AdmtCfg cfg) {
        // An axis is corrected only when both its amplitude and its threshold are non-zero.
        if (cfg.getXAmp() != 0 && cfg.getXThr() != 0) {
            AdmtCorrectUtils.dataCorrectX(adxyzDtos, cfg.getXAmp(), cfg.getXThr());
        }

        if (cfg.getYAmp() != 0 && cfg.getYThr() != 0) {
            AdmtCorrectUtils.dataCorrectY(adxyzDtos, cfg.getYAmp(), cfg.getYThr());
        }

        if (cfg.getZAmp() != 0 && cfg.getZThr() != 0) {
            AdmtCorrectUtils.dataCorrectZ(adxyzDtos, cfg.getZAmp(), cfg.getZThr());
        }
    }

    //数据平滑
    public static void dataSmooth(List<AdxyzDto> adxyzDtos, AdmtCfg cfg) {
        if (cfg.getXSmo() != 0) {
            AdmtSmoothUtils.smoothX(adxyzDtos, cfg.getXSmo(), cfg.getMagnetism());
        }

        if (cfg.getYSmo() != 0) {
            AdmtSmoothUtils.smoothY(adxyzDtos, cfg.getYSmo(), cfg.getMagnetism());
        }

        if (cfg.getZSmo() != 0) {
            AdmtSmoothUtils.smoothZ(adxyzDtos, cfg.getZSmo(), cfg.getMagnetism());
        }
    }

    //数据计算
    public static void dataCalculation(List<AdxyzDto> adxyzDtos, AdmtCfg cfg) {
        //最大深度
        float depth = AdStreamUtils.getMaxDepth(adxyzDtos);
        // When the deepest depth is 0, the data is left as it is instead of being scaled to zero.
        if (depth == 0) {
            return;
        }
        depth = depth * 0.45f;
        float adth = AdStreamUtils.getMaxByAdxyzDto(adxyzDtos);
        for (AdxyzDto dto : adxyzDtos) {
            // Scales each value against the global maximum so that it maps onto 45% of the deepest
            // depth. With depth magnitude 20 and maximum 4, a value of 2 becomes 2 / 4 * 9 = 4.5.
            float v = dto.getData() / adth * depth;
            // Float Math.round returns an int, so the four-decimal rounding clamps results beyond
            // about ±214748.
            dto.setData(Math.round(v * 10000f) / 10000f);
        }
    }


    //求逆
    public static void dataInversion(List<AdxyzDto> list, AdmtCfg cfg) {
        if (cfg.getTranModel() == 0 || cfg.getModelCoe() == 0) {
            return;
        }
        float tranModel = cfg.getTranModel();
        float modelCoe = cfg.getModelCoe();
        Map<Float, List<AdxyzDto>> map = AdStreamUtils.getMapBySurveyPoint(list);
        for (Map.Entry<Float, List<AdxyzDto>> entry : map.entrySet()) {
            List<AdxyzDto> curList = entry.getValue();
            if (curList.size() < 5) {
                continue;
            }
            //求最大值
            float max = AdStreamUtils.getMaxByAdxyzDto(curList);
            // Rows keep their input order within each survey point. Example: 10 rows with
            // tranModel 2 give step 5, so row i gains (i + 1) / 5, and the top value at row 0
            // becomes (1 + 0.2) * modelCoe.
            float step = curList.size() / tranModel;
            for (int i = 0; i < curList.size(); i++) {
                AdxyzDto dto = curList.get(i);
                dto.setData((dto.getData() / max + 1 / step * (i + 1)) * modelCoe);
            }
        }
    }

}
