package com.evdavio.smartshow.data;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A smartshow as the engine reads it: theme, media, song and credits. Properties the model does not
 * name (engine tuning such as speed multipliers) are kept and written back as they are.
 */
public class Smartshow {
    private String theme;
    private List<VisualItem> media = new ArrayList<>();
    private Audio song;
    private Credits startCredits;
    private Credits endCredits;
    // Sent beside the JSON, not in it.
    private boolean saved;
    private final Map<String, Object> additionalProperties = new LinkedHashMap<>();

    public String getTheme() { return theme; }
    public void setTheme(String theme) { this.theme = theme; }
    public List<VisualItem> getMedia() { return media; }
    public void setMedia(List<VisualItem> media) { this.media = media; }
    public Audio getSong() { return song; }
    public void setSong(Audio song) { this.song = song; }
    public Credits getStartCredits() { return startCredits; }
    public void setStartCredits(Credits startCredits) { this.startCredits = startCredits; }
    public Credits getEndCredits() { return endCredits; }
    public void setEndCredits(Credits endCredits) { this.endCredits = endCredits; }

    @JsonIgnore
    public boolean isSaved() { return saved; }
    @JsonIgnore
    public void setSaved(boolean saved) { this.saved = saved; }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() { return additionalProperties; }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) { additionalProperties.put(name, value); }

    /** The smartshow as JSON, written with the given mapper's settings. */
    public String toString(ObjectMapper mapper) {
        try {
            return mapper.writeValueAsString(this);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException("Smartshow could not be written as JSON", e);
        }
    }
}
