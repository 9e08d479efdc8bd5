import com.garmevio.adlib.po.config.DatCfg;
import com.garmevio.adlib.po.wrap.AdxyzDtoWrap;
import com.garmevio.adlib.service.DatToAdxyzService;

import java.io.File;
import java.util.List;

/** Converts a frequency table (.dat, "...MHz" columns) to adxyz rows: DatToAdxyz <in.dat> <out.txt> */
public class DatToAdxyz {
    public static void main(String[] args) throws Exception {
        DatToAdxyzService service = new DatToAdxyzService();
        DatCfg cfg = new DatCfg();      // P value 20 and constant -352.45 unless set
        cfg.setLineNum(1);              // line number written on every row
        cfg.setPointStart(0);           // survey points 0, 5, 10, ... along each depth
        cfg.setPointAdd(5);
        List<List<String>> table = service.readFile(new File(args[0]));
        AdxyzDtoWrap xyz = service.handleData(table, cfg);
        service.writeFile(new File(args[1]), xyz);
    }
}
