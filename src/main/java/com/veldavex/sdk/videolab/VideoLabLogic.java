/*
 * Contract between the video screen and its offer logic: the screen registers its callbacks and
 * storage in create, then forwards its events through the remaining methods.
 */
package com.veldavex.sdk.videolab;

//what the video screen asks of its logic

public abstract class VideoLabLogic {

    public enum UIVisibility {visible, unvisible, demi}

    public abstract void setListener(VideolabListener listener);

    public abstract void create(AsyncResponse tpUrl, AsyncResponse videoUrl, AsyncResponse error, AsyncResponse connectionLost,
                                AsyncResponse connectionBack, AsyncResponse conversion, ReadWriteProxy storage);

    public abstract void click();

    public abstract void UIChanged(UIVisibility visibility);

    public abstract void brokenURL();

    public abstract void gotSorry();

    public abstract void closing();
}
