/*
 * Fluent builder for KeyValueCfg. Each chained method forwards one value to the matching setter
 * and returns the builder, and build returns the config it was filling. Parameters are boxed
 * types, so a null is passed straight to the setter.
 */
package com.garmevio.adlib.po.builder;

import com.garmevio.adlib.po.config.KeyValueCfg;

/**
 * keyValue配置构建器模式
 */
public class KeyValueCfgBuilder {

    /**
     * The one config written by every method and returned by build without copying. Reusing the
     * builder after build therefore changes the earlier result.
     */
    private KeyValueCfg keyValueCfg;
    public KeyValueCfgBuilder() {
        this.keyValueCfg = new KeyValueCfg();
    }
    /**
     * Static shorthand for the constructor, so a chain can start with init().
     */
    public static KeyValueCfgBuilder init () {
        return new KeyValueCfgBuilder();
    }
    /**
     * A null argument is forwarded unchanged. Whether null is acceptable depends on KeyValueCfg
     * and on the code that reads it.
     */
    public KeyValueCfgBuilder abSpace(Float abSpace){
        this.keyValueCfg.setAbSpace(abSpace);
        return this;
    }

    public KeyValueCfgBuilder abSpaceAdd(Float abSpaceAdd){
        this.keyValueCfg.setAbSpaceAdd(abSpaceAdd);
        return this;
    }

    public KeyValueCfgBuilder mnSpace(Float mnSpace){
        this.keyValueCfg.setMnSpace(mnSpace);
        return this;
    }

    public KeyValueCfgBuilder abEles(Integer abEles){
        this.keyValueCfg.setAbEles(abEles);
        return this;
    }

    public KeyValueCfgBuilder mnEles(Integer mnEles){
        this.keyValueCfg.setMnEles(mnEles);
        return this;
    }

    public KeyValueCfgBuilder measureType(Integer measureType){
        this.keyValueCfg.setMeasureType(measureType);
        return this;
    }

    public KeyValueCfgBuilder aboveLineNum(Integer aboveLineNum){
        this.keyValueCfg.setAboveLineNum(aboveLineNum);
        return this;
    }

    public KeyValueCfgBuilder belowLineNum(Integer belowLineNum){
        this.keyValueCfg.setBelowLineNum(belowLineNum);
        return this;
    }

    public KeyValueCfgBuilder lineSpace(Float lineSpace){
        this.keyValueCfg.setLineSpace(lineSpace);
        return this;
    }

    public KeyValueCfgBuilder abScaleMn(Float abScaleMn){
        this.keyValueCfg.setAbScaleMn(abScaleMn);
        return this;
    }

    public KeyValueCfgBuilder mnSpaceAdd(Float mnSpaceAdd){
        this.keyValueCfg.setMnSpaceAdd(mnSpaceAdd);
        return this;
    }

    /**
     * Returns the same instance on each call.
     */
    public KeyValueCfg build() {
        return this.keyValueCfg;
    }
}
