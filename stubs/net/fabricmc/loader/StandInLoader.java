// Stand-in for Fabric Loader: applies the mod's mixins, calls its client entrypoint and starts the game.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import net.fabricmc.api.ClientModInitializer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

public final class StandInLoader {
	private static final ClassLoader PARENT = StandInLoader.class.getClassLoader();
	private static IMixinTransformer transformer;

	public static void main(String[] args) throws Exception {
		JsonObject mod;

		try (InputStreamReader reader = new InputStreamReader(PARENT.getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
			mod = new JsonParser().parse(reader).getAsJsonObject();
		}

		System.setProperty("mixin.service", Service.class.getName());
		MixinBootstrap.init();

		for (JsonElement config : mod.getAsJsonArray("mixins")) {
			Mixins.addConfiguration(config.getAsString());
		}

		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

		ClassLoader game = new ClassLoader(PARENT) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				Class<?> loaded = findLoadedClass(name);

				if (loaded == null && (name.startsWith("net.minecraft.") || name.startsWith("com.selvanor."))) {
					byte[] bytes = transformer.transformClassBytes(name, name, readClass(name));
					loaded = defineClass(name, bytes, 0, bytes.length);
				}

				return loaded != null ? loaded : super.loadClass(name, resolve);
			}
		};

		for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
			Object initializer = game.loadClass(entrypoint.getAsString()).getDeclaredConstructor().newInstance();
			((ClientModInitializer) initializer).onInitializeClient();
		}

		game.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
	}

	private static byte[] readClass(String name) throws ClassNotFoundException {
		try (InputStream in = PARENT.getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (in == null) {
				throw new ClassNotFoundException(name);
			}

			return in.readAllBytes();
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
	}

	public static final class Service extends MixinServiceAbstract implements IClassBytecodeProvider {
		@Override
		public void offer(IMixinInternal internal) {
			if (internal instanceof IMixinTransformerFactory factory) {
				transformer = factory.createTransformer();
			}

			super.offer(internal);
		}

		@Override
		public String getName() {
			return "StandInLoader";
		}

		@Override
		public boolean isValid() {
			return true;
		}

		@Override
		public IClassProvider getClassProvider() {
			return null;
		}

		@Override
		public IClassBytecodeProvider getBytecodeProvider() {
			return this;
		}

		@Override
		public ITransformerProvider getTransformerProvider() {
			return null;
		}

		@Override
		public IClassTracker getClassTracker() {
			return null;
		}

		@Override
		public IMixinAuditTrail getAuditTrail() {
			return null;
		}

		@Override
		public Collection<String> getPlatformAgents() {
			return List.of();
		}

		@Override
		public IContainerHandle getPrimaryContainer() {
			return new ContainerHandleVirtual(getName());
		}

		@Override
		public InputStream getResourceAsStream(String name) {
			return PARENT.getResourceAsStream(name);
		}

		@Override
		public ClassNode getClassNode(String name) throws ClassNotFoundException {
			return getClassNode(name, true, 0);
		}

		@Override
		public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException {
			return getClassNode(name, runTransformers, 0);
		}

		@Override
		public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException {
			// The runTransformers flag is ignored, so the node always comes from the raw class
			// file, while Fabric Loader's service reads the bytes through its transformers when
			// the flag is true.
			ClassNode node = new ClassNode();
			new ClassReader(readClass(name)).accept(node, readerFlags);
			return node;
		}
	}

	public static final class Properties extends HashMap<IPropertyKey, Object> implements IGlobalPropertyService {
		record Key(String name) implements IPropertyKey {
		}

		@Override
		public IPropertyKey resolveKey(String name) {
			return new Key(name);
		}

		@Override
		public <T> T getProperty(IPropertyKey key) {
			return (T) get(key);
		}

		@Override
		public void setProperty(IPropertyKey key, Object value) {
			put(key, value);
		}

		@Override
		public <T> T getProperty(IPropertyKey key, T defaultValue) {
			return (T) getOrDefault(key, defaultValue);
		}

		@Override
		public String getPropertyString(IPropertyKey key, String defaultValue) {
			return Objects.toString(get(key), defaultValue);
		}
	}
}
