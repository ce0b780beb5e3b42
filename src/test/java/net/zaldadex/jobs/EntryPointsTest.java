package net.zaldadex.jobs;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class EntryPointsTest extends HostTest {
    @Test
    void serverAndClientStart() {
        assertTrue(host.run("/projectjjk").contains("Usage: /projectjjk"));
    }
}
