/*
 * Root element of an XMLTV programme guide, mapped by the Simple XML library; non-strict mode
 * skips elements and attributes it does not map.
 */
package com.belvotra.xtreamclient.model.data.live.tvguide;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "tv",strict = false)
public class XMLTV {

    /**
     * Inline means the programme elements sit directly under the tv root; required false lets a
     * guide without any parse, leaving this list null.
     */
    @ElementList(inline = true, required = false)
    public List<XMLTVProgramme>  programmePojos;


    @Override
    public String toString() {
        if(programmePojos != null)
            return "XMLTV{" +
                    "programmePojos=" + programmePojos +
                    '}';
        else
            return "Empty programme";
    }
}
