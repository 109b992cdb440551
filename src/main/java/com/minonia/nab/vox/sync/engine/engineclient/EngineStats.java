/*
 * Holds a summary made of named integer counts and matching text labels, both as public maps.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

import java.util.Map;

public interface EngineStats {
    class Summary {
        public Map<String, Integer> counts;
        public Map<String, String> labels;
    }
}
