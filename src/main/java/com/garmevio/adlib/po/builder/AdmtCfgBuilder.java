/*
 * Fluent builder for AdmtCfg. The constructor or init creates one empty config, and each chained
 * method forwards a single value to the matching setter and returns the builder. build hands back
 * that same object. Fields never set keep whatever AdmtCfg's no-arg constructor leaves, and the
 * primitive parameters rule out null.
 */
package com.garmevio.adlib.po.builder;

import com.garmevio.adlib.po.config.AdmtCfg;

/**
 * AdmtCfg构建器模式
 */
public class AdmtCfgBuilder {

    /**
     * This one instance is shared by every call. build returns it without copying, so calls made
     * on the builder after build still change the returned config.
     */
    private AdmtCfg admtCfg;
    public AdmtCfgBuilder() {
        this.admtCfg = new AdmtCfg();
    }
    /**
     * Static shorthand for the constructor, so a chain can start as
     * AdmtCfgBuilder.init().xArrange(1).
     */
    public static AdmtCfgBuilder init () {
        return new AdmtCfgBuilder();
    }
    public AdmtCfgBuilder xArrange(int xArrange){
        this.admtCfg.setXArrange(xArrange);
        return this;
    }

    public AdmtCfgBuilder yArrange(int yArrange){
        this.admtCfg.setYArrange(yArrange);
        return this;
    }

    public AdmtCfgBuilder zArrange(int zArrange){
        this.admtCfg.setZArrange(zArrange);
        return this;
    }

    public AdmtCfgBuilder xAmp(float xAmp){
        this.admtCfg.setXAmp(xAmp);
        return this;
    }

    public AdmtCfgBuilder yAmp(float yAmp){
        this.admtCfg.setYAmp(yAmp);
        return this;
    }

    public AdmtCfgBuilder zAmp(float zAmp){
        this.admtCfg.setZAmp(zAmp);
        return this;
    }

    public AdmtCfgBuilder xThr(float xThr){
        this.admtCfg.setXThr(xThr);
        return this;
    }

    public AdmtCfgBuilder yThr(float yThr){
        this.admtCfg.setYThr(yThr);
        return this;
    }

    public AdmtCfgBuilder zThr(float zThr){
        this.admtCfg.setZThr(zThr);
        return this;
    }

    public AdmtCfgBuilder xSmo(int xSmo){
        this.admtCfg.setXSmo(xSmo);
        return this;
    }

    public AdmtCfgBuilder ySmo(int ySmo){
        this.admtCfg.setYSmo(ySmo);
        return this;
    }

    public AdmtCfgBuilder zSmo(int zSmo){
        this.admtCfg.setZSmo(zSmo);
        return this;
    }

    public AdmtCfgBuilder resiMaxVal(float resiMaxVal){
        this.admtCfg.setResiMaxVal(resiMaxVal);
        return this;
    }

    public AdmtCfgBuilder tranModel(float tranModel){
        this.admtCfg.setTranModel(tranModel);
        return this;
    }

    public AdmtCfgBuilder modelCoe(float modelCoe){
        this.admtCfg.setModelCoe(modelCoe);
        return this;
    }

    public AdmtCfgBuilder magnetism(int magnetism){
        this.admtCfg.setMagnetism(magnetism);
        return this;
    }
    /**
     * Calling this twice returns the same instance both times, not two separate configs.
     */
    public AdmtCfg build() {
        return this.admtCfg;
    }

}
