/*
 * Checks KeyValueService.handle against hand-worked values. It turns a KeyValueCfg of electrode
 * spacings into array coefficients K for the profile, gradient and fourth layouts. profile()
 * builds the shared config: AB 10, grown by 5 per step, MN 2, four AB and three MN electrodes. The
 * last test covers a missing MN spacing and an unknown type code.
 */
package com.garmevio.adlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.garmevio.adlib.enums.KeyValueType;
import com.garmevio.adlib.exception.KeyValueException;
import com.garmevio.adlib.po.builder.KeyValueCfgBuilder;
import com.garmevio.adlib.po.config.KeyValueCfg;
import com.garmevio.adlib.po.vo.KeyValueItemVo;
import com.garmevio.adlib.po.vo.KeyValueVo;
import com.garmevio.adlib.service.kvalue.KeyValueService;

import org.junit.Test;

import java.util.List;

/** KeyValueService: array coefficients K from the electrode spacings. */
public class KeyValueServiceTest {

    private static KeyValueCfgBuilder profile() {
        return KeyValueCfgBuilder.init().abSpace(10f).abSpaceAdd(5f).mnSpace(2f).abEles(4).mnEles(3);
    }

    @Test
    public void profileGivesKForEachSpacingAndPosition() {
        // getType("1") resolves the type by its code. AM of 4 is (AB - MN) / 2 = (10 - 2) / 2 for
        // the centred MN.
        KeyValueVo vo = KeyValueService.handle(KeyValueType.getType("1"), profile().build());
        assertEquals(4f, vo.getAmSpace(), 0f);
        List<KeyValueItemVo> items = vo.getItemVoList();
        assertEquals(4, items.size());
        // AB 10, MN 2 centred: AM = BN = 4, AN = BM = 6, K = 2pi / (1/4 - 1/6 - 1/6 + 1/4) = 12pi
        KeyValueItemVo first = items.get(0);
        assertEquals(12 * Math.PI, first.getKValue(), 1e-6);
        // AbSpaceHalf is half of AB: 10 gives 5, and the widened 15 gives 7.5.
        assertEquals(5f, first.getAbSpaceHalf(), 0f);
        // AB widened by 5: distances 6.5, 8.5, 8.5, 6.5 -> K = 2pi * 6.5 * 8.5 / 4
        KeyValueItemVo wide = items.get(2);
        // The third item is the second AB step, placed at A position 2 and M position 1.
        assertEquals(2, (int) wide.getAValue());
        assertEquals(1, (int) wide.getMValue());
        assertEquals(2 * Math.PI * 6.5 * 8.5 / 4, wide.getKValue(), 1e-6);
        assertEquals(7.5f, wide.getAbSpaceHalf(), 0f);
    }

    @Test
    public void gradientCoversEachLineAndSoundingWidensAbAroundFixedMn() {
        KeyValueCfg cfg = profile().belowLineNum(1).aboveLineNum(1).lineSpace(3f).build();
        List<KeyValueItemVo> lines = KeyValueService.handle(KeyValueType.GRADIENT, cfg).getItemVoList();
        // This is 12 items, consistent with three lines (one below, the profile, one above) times
        // the four items of one line.
        assertEquals(12, lines.size());
        // Line 3 m off the profile: every electrode distance grows to sqrt(d^2 + 9), K = 2.5pi * sqrt(45)
        assertEquals(2.5 * Math.PI * Math.sqrt(45), lines.get(0).getKValue(), 1e-6);
        // This equals the profile test's first K of 12pi, so no line offset enters this item.
        assertEquals(12 * Math.PI, lines.get(1).getKValue(), 1e-6);
        List<KeyValueItemVo> depths = KeyValueService.handle(KeyValueType.FOURTH, profile().build()).getItemVoList();
        assertEquals(4, depths.size());
        // K = pi * AM * AN / MN: AB 10 then 15 around the same MN of 2
        assertEquals(12 * Math.PI, depths.get(0).getKValue(), 1e-6);
        // For AB 15 the half is 7.5, so AM = 7.5 - 1 = 6.5 and AN = 7.5 + 1 = 8.5. That gives K =
        // pi * 6.5 * 8.5 / 2.
        assertEquals(Math.PI * 6.5 * 8.5 / 2, depths.get(1).getKValue(), 1e-6);
        assertEquals(7.5f, depths.get(1).getAbSpaceHalf(), 0f);
    }

    @Test
    public void missingSpacingAndUnknownTypeAreRejected() {
        // mnSpace(null) removes the MN spacing. Each of the three types must then throw a
        // RuntimeException whose cause is a KeyValueException.
        KeyValueCfg noMn = profile().mnSpace(null).build();
        for (KeyValueType type : new KeyValueType[]{KeyValueType.PROFILE, KeyValueType.GRADIENT, KeyValueType.FOURTH}) {
            RuntimeException e = assertThrows(RuntimeException.class, () -> KeyValueService.handle(type, noMn));
            assertTrue(e.getCause() instanceof KeyValueException);
        }
        // handle must throw for whatever type code "4" resolves to.
        assertThrows(RuntimeException.class, () -> KeyValueService.handle(KeyValueType.getType("4"), profile().build()));
    }
}
