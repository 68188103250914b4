/*
 * Tests two named-configuration registries: ConfigRegistry for Obstacle and RealizerRegistry for
 * ClassCache. Each test builds a map keyed by interface, registers it under a name and looks parts
 * up by type. It then applies the name twice and checks through listeners that the configure hook
 * and the change event each run once, hook first. Unknown or removed names are expected to raise
 * IllegalArgumentException.
 */
package app.routing;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import q.i.DQ;
import q.i.d1;

/* Obstacle and realizer configurations. */
public class RegistriesTest {

    @Test
    public void obstacleConfigurationIsAppliedOnce() {
        ConfigRegistry registry = Obstacle.getRegistry();
        final List heard = new ArrayList();
        Obstacle obstacle = new Obstacle();
        obstacle.addPropertyChangeListener(e -> heard.add("refresh " + e.getNewValue()));
        Map map = registry.defaultTypeMap();
        // The ConfigListener entry records each time the configuration is applied, so the test can
        // check its order against the property change.
        map.put(ConfigListener.class, (ConfigListener) o -> heard.add("applied " + Obstacle.getConfiguration(o).name));
        registry.register("fancy", map);

        assertSame(map.get(PathCalculator.class), registry.lookup("fancy", PathCalculator.class));
        assertTrue(registry.getNames().contains("fancy"));
        registry.apply(obstacle, "fancy");
        // Applying the same name a second time is expected to do nothing.
        registry.apply(obstacle, "fancy");
        assertEquals(List.of("applied fancy", "refresh fancy"), heard);

        try {
            registry.apply(obstacle, "unknown");
            fail();
        } catch(IllegalArgumentException expected) {
        }
        // A map without a PathCalculator entry must be refused at registration.
        map.remove(PathCalculator.class);
        try {
            registry.register("broken", map);
            fail();
        } catch(IllegalArgumentException expected) {
        }
        registry.unregister("fancy");
        assertFalse(registry.getNames().contains("fancy"));
        assertNull(registry.lookup("fancy", PathCalculator.class));
    }

    @Test
    public void realizerConfigurationConfiguresThenFires() {
        RealizerRegistry registry = ClassCache.getRegistry();
        final List heard = new ArrayList();
        ClassCache realizer = new ClassCache();
        realizer.addPropertyChangeListener(e -> heard.add("changed " + e.getNewValue()));
        Map map = registry.createMap();
        // An empty anonymous DQ serves only as an identity, so lookupByType can be checked to
        // return that same object.
        DQ edge = new DQ() { };
        map.put(DQ.class, edge);
        map.put(d1.class, (d1) r -> heard.add("configured " + r.configuration.name));
        registry.addConfiguration("plain", map);

        assertSame(edge, registry.lookupByType("plain", DQ.class));
        assertTrue(registry.getConfigNames().contains("plain"));
        registry.setConfiguration(realizer, "plain");
        registry.setConfiguration(realizer, "plain");
        assertEquals(List.of("configured plain", "changed plain"), heard);
        assertEquals("plain", realizer.getConfigurationName());

        registry.removeConfiguration("plain");
        try {
            registry.setConfiguration(realizer, "plain");
            fail();
        } catch(IllegalArgumentException expected) {
        }
        // applyConfiguration takes the map directly: the realizer gets the name, but the registry
        // gains no entry.
        RealizerRegistry.applyConfiguration(realizer, "own", map);
        assertEquals("own", realizer.getConfigurationName());
        assertFalse(registry.getConfigNames().contains("own"));
    }
}
