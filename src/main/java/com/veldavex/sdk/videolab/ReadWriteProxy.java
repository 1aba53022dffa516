package com.veldavex.sdk.videolab;

//default read/write proxy; subclasses override read and write

public class ReadWriteProxy {

    /**
     * Both methods do nothing here: write discards its input and read always returns an empty
     * string.
     */
    public void write(String key, String value){
    }

    public String read(String key){
        return "";
    }
}
