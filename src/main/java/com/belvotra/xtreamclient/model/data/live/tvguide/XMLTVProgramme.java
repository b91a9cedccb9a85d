/*
 * Simple XML binds one programme element to this holder; strict = false lets unknown attributes
 * and children pass.
 */
package com.belvotra.xtreamclient.model.data.live.tvguide;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One programme element of an XMLTV guide; start and stop as "yyyyMMddHHmmss +zzzz".
 */
@Root(name = "programme", strict = false)
public class XMLTVProgramme {
    /**
     * Attributes are required by default, so a programme without start, stop or channel fails to
     * bind.
     */
    @Attribute(name = "start")
    private String start;
    @Attribute(name = "stop")
    private String stop;
    @Attribute(name = "channel")
    private String channel;
    /**
     * Optional; a programme without a title element leaves this null.
     */
    @Element(name = "title", required = false)
    private String title;
    @Element(name = "desc", required = false)
    private String desc;

    public String getStart() {
        return start;
    }

    public String getStop() {
        return stop;
    }

    public String getChannel() {
        return channel;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
