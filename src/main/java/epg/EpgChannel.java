/*
 * Holds one guide channel: its id, display name, logo address, a start date and its list of
 * programmes. It can be built empty and filled through setters, or built with every field at once.
 * In the shown code, Util uses the full constructor and passes null for the start date.
 */
package epg;

import java.util.Date;
import java.util.List;

public class EpgChannel {

    private String channelId;
    private String name;
    private String logoUrl;
    private Date StartDate;

    private List<EpgProgramm> programmList;

    public EpgChannel() {
    }


    public EpgChannel(String channelId, String name, String logoUrl, Date StartDate, List<EpgProgramm> programmList) {
        this.channelId = channelId;
        this.name = name;
        this.logoUrl = logoUrl;
        this.StartDate = StartDate;
        this.programmList = programmList;

    }


    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public Date getStartDate() {
        return StartDate;
    }

    public void setStartDate(Date StartDate) {
        this.StartDate = StartDate;
    }

    public List<EpgProgramm> getProgrammList() {
        return programmList;
    }

    public void setProgrammList(List<EpgProgramm> programmList) {
        this.programmList = programmList;
    }

    @Override
    public String toString() {
        // Printing the programme list prints each EpgProgramm through its own toString, so the
        // output grows with the size of the guide.
        return "EpgChannel{" + "channelId=" + channelId + ", name=" + name + ", logoUrl=" + logoUrl + ", StartDate=" + StartDate + ", programmList=" + programmList + '}';
    }

}
