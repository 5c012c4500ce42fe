/*
 * Response envelope without a result. Its fields default to failure with a fixed message.
 */
package com.belrinix.enmagicruler.model;

import java.io.Serializable;

public class SimpleBaseModel implements Serializable{
    public boolean success=false;
    public String error_msg="no data";

    public BaseModel toBaseModel(){
        // This is a raw BaseModel, so result stays null and only success and error_msg carry over.
        BaseModel model=new BaseModel();
        model.success=success;
        model.error_msg=error_msg;
        return model;
    }
}
