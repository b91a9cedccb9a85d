/*
 * Stores a programme's channel id, title, description, start and end, filled through its setters.
 * No field is checked, so a null date or an end before the start is accepted.
 */
package epg;

import java.util.Date;

/**
 * One XMLTV programme of a channel.
 */
public class EpgProgramm {

    private String channelId;
    private String title;
    private String description;
    private Date startDate;
    private Date endDate;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    @Override
    public String toString() {
        // Leaves out channelId, so programmes of different channels with the same title and times
        // print alike; the dates print through Date.toString in the default time zone.
        return "EpgProgramm{" + "title=" + title + ", startDate=" + startDate + ", endDate=" + endDate + ", description=" + description + '}';
    }

}
