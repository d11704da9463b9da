// Stand-in for NeoForge: the mod container and the loader that starts a mod.
package net.neoforged.fml;

import java.util.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

public class ModContainer {
    /**
     * One bus carries every event here; NeoForge posts tick and block events on its separate game
     * bus, not the mod bus.
     */
    private final IEventBus bus = BusBuilder.builder().build();
    private final Map<Class<?>, Object> extensions = new HashMap<>();

    public ModContainer(Dist dist, Class<?>... classes) throws ReflectiveOperationException {
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && List.of(mod.dist()).contains(dist)) {
                var constructor = c.getConstructors()[0];
                constructor.newInstance(constructor.getParameterCount() == 0 ? new Object[0] : new Object[] {this});
            }
            EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && List.of(subscriber.value()).contains(dist)) bus.register(c);
        }
        bus.post(new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) {
            bus.post(new FMLClientSetupEvent());
            bus.post(new RegisterKeyMappingsEvent());
        }
    }

    public IEventBus getEventBus() { return bus; }

    public <T> void registerExtensionPoint(Class<T> point, T extension) { extensions.put(point, extension); }

    public <T> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable(point.cast(extensions.get(point)));
    }
}
