/*
 * Builds the object graph for a ModuleCheck Gradle task from four caller-supplied values: a Gradle
 * Project, ModuleCheckSettings, a RuleFilter and a ProjectRoot. It then exposes a runner factory,
 * a dispatcher provider, a multi-rule finding factory and a Gradle project provider through
 * TaskComponent. The static factory() hands out a Factory whose create checks its arguments and
 * builds a TaskComponentImpl; that constructor stores three of the values and calls initialize,
 * which chains Provider objects so each binding pulls its dependencies when get() is called. Four
 * bindings are wrapped in DoubleCheck: the dispatcher provider, project cache, AGP API access and
 * file cache. Each of those is created once per component and shared, while the public accessors
 * also build some objects directly through private helper methods that reuse the same shared
 * instances.
 */
package modulecheck.gradle.task;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import dagger.internal.SetFactory;

import dispatch.core.DispatcherProvider;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import modulecheck.config.CodeGeneratorBinding;
import modulecheck.config.ModuleCheckSettings;
import modulecheck.config.internal.CodeGeneratorBindingsModule_ProvideCodeGeneratorBindingsFactory;
import modulecheck.dagger.CoroutineScopeModule_ProvideDispatcherProviderFactory;
import modulecheck.gradle.GradleMcLogger;
import modulecheck.gradle.GradleMcLogger_Factory;
import modulecheck.gradle.internal.GradleProjectProvider;
import modulecheck.gradle.internal.GradleProjectProvider_Factory;
import modulecheck.gradle.internal.RealModuleCheckVersionProvider_Factory;
import modulecheck.gradle.internal.RealSourceWebsiteUrlProvider_Factory;
import modulecheck.gradle.platforms.JvmPlatformPluginFactory;
import modulecheck.gradle.platforms.JvmPlatformPluginFactory_Factory;
import modulecheck.gradle.platforms.RealConfigurationsFactory;
import modulecheck.gradle.platforms.RealConfigurationsFactory_Factory;
import modulecheck.gradle.platforms.SourceSetsFactory;
import modulecheck.gradle.platforms.SourceSetsFactory_Factory;
import modulecheck.gradle.platforms.android.AgpApiAccess;
import modulecheck.gradle.platforms.android.AgpApiAccess_Factory;
import modulecheck.gradle.platforms.android.AndroidPlatformPluginFactory;
import modulecheck.gradle.platforms.android.RealAndroidPlatformPluginFactory;
import modulecheck.gradle.platforms.android.RealAndroidPlatformPluginFactory_Factory;
import modulecheck.gradle.platforms.android.sourcesets.RealAndroidSourceSetsParser;
import modulecheck.gradle.platforms.android.sourcesets.RealAndroidSourceSetsParser_Factory_Factory;
import modulecheck.gradle.platforms.sourcesets.RealJvmSourceSetsParser;
import modulecheck.gradle.platforms.sourcesets.RealJvmSourceSetsParser_Factory;
import modulecheck.model.dependency.ExternalDependency;
import modulecheck.model.dependency.ProjectDependency;
import modulecheck.model.dependency.impl.RealConfiguredProjectDependencyFactory;
import modulecheck.model.dependency.impl.RealConfiguredProjectDependencyFactory_Factory;
import modulecheck.model.dependency.impl.RealExternalDependencyFactory;
import modulecheck.model.dependency.impl.RealExternalDependencyFactory_Factory;
import modulecheck.parsing.gradle.dsl.BuildFileParser;
import modulecheck.parsing.gradle.dsl.internal.RealBuildFileParser;
import modulecheck.parsing.gradle.dsl.internal.RealBuildFileParser_Factory;
import modulecheck.parsing.gradle.dsl.internal.RealBuildFileParser_Factory_Impl;
import modulecheck.parsing.gradle.model.AllProjectPathsProvider;
import modulecheck.parsing.gradle.model.TypeSafeProjectPathResolver;
import modulecheck.parsing.gradle.model.TypeSafeProjectPathResolver_Factory;
import modulecheck.parsing.gradle.model.impl.RealAllProjectPathsProvider;
import modulecheck.parsing.gradle.model.impl.RealAllProjectPathsProvider_Factory;
import modulecheck.parsing.groovy.antlr.GroovyAndroidGradleParser_Factory;
import modulecheck.parsing.groovy.antlr.GroovyDependenciesBlockParser;
import modulecheck.parsing.groovy.antlr.GroovyDependenciesBlockParser_Factory;
import modulecheck.parsing.groovy.antlr.GroovyPluginsBlockParser;
import modulecheck.parsing.groovy.antlr.GroovyPluginsBlockParser_Factory;
import modulecheck.parsing.psi.KotlinAndroidGradleParser_Factory;
import modulecheck.parsing.psi.KotlinDependenciesBlockParser;
import modulecheck.parsing.psi.KotlinDependenciesBlockParser_Factory;
import modulecheck.parsing.psi.KotlinPluginsBlockParser;
import modulecheck.parsing.psi.KotlinPluginsBlockParser_Factory;
import modulecheck.parsing.wiring.FileCache;
import modulecheck.parsing.wiring.FileCache_Factory;
import modulecheck.parsing.wiring.RealAndroidGradleSettingsProvider;
import modulecheck.parsing.wiring.RealAndroidGradleSettingsProvider_Factory_Factory;
import modulecheck.parsing.wiring.RealDependenciesBlocksProvider;
import modulecheck.parsing.wiring.RealDependenciesBlocksProvider_Factory_Factory;
import modulecheck.parsing.wiring.RealJvmFileProvider;
import modulecheck.parsing.wiring.RealJvmFileProvider_Factory_Factory;
import modulecheck.parsing.wiring.RealPluginsBlockProvider;
import modulecheck.parsing.wiring.RealPluginsBlockProvider_Factory_Factory;
import modulecheck.project.ProjectCache;
import modulecheck.project.ProjectCache_Factory;
import modulecheck.project.ProjectRoot;
import modulecheck.reporting.checkstyle.CheckstyleReporter_Factory;
import modulecheck.reporting.console.ReportFactory_Factory;
import modulecheck.reporting.graphviz.GraphvizFactory;
import modulecheck.reporting.graphviz.GraphvizFactory_Factory;
import modulecheck.reporting.graphviz.GraphvizFileWriter;
import modulecheck.reporting.graphviz.GraphvizFileWriter_Factory;
import modulecheck.reporting.logging.McLogger;
import modulecheck.reporting.sarif.SarifReportFactory;
import modulecheck.reporting.sarif.SarifReportFactory_Factory;
import modulecheck.rule.ModuleCheckRule;
import modulecheck.rule.RuleFilter;
import modulecheck.rule.impl.AnvilFactoryRule;
import modulecheck.rule.impl.AnvilFactoryRule_Factory;
import modulecheck.rule.impl.DepthRule;
import modulecheck.rule.impl.DepthRule_Factory;
import modulecheck.rule.impl.DisableAndroidResourcesRule;
import modulecheck.rule.impl.DisableAndroidResourcesRule_Factory;
import modulecheck.rule.impl.DisableViewBindingRule;
import modulecheck.rule.impl.DisableViewBindingRule_Factory;
import modulecheck.rule.impl.InheritedDependencyRule;
import modulecheck.rule.impl.InheritedDependencyRule_Factory;
import modulecheck.rule.impl.MultiRuleFindingFactory;
import modulecheck.rule.impl.MultiRuleFindingFactory_Factory;
import modulecheck.rule.impl.MustBeApiRule;
import modulecheck.rule.impl.MustBeApiRule_Factory;
import modulecheck.rule.impl.OverShotDependencyRule;
import modulecheck.rule.impl.OverShotDependencyRule_Factory;
import modulecheck.rule.impl.RealFindingResultFactory_Factory;
import modulecheck.rule.impl.RedundantRule;
import modulecheck.rule.impl.RedundantRule_Factory;
import modulecheck.rule.impl.RuleModule_Companion_ProvideFilteredRulesFactory;
import modulecheck.rule.impl.SortDependenciesRule;
import modulecheck.rule.impl.SortDependenciesRule_Factory;
import modulecheck.rule.impl.SortPluginsRule;
import modulecheck.rule.impl.SortPluginsRule_Factory;
import modulecheck.rule.impl.UnusedDependencyRule;
import modulecheck.rule.impl.UnusedDependencyRule_Factory;
import modulecheck.rule.impl.UnusedKaptPluginRule;
import modulecheck.rule.impl.UnusedKaptPluginRule_Factory;
import modulecheck.rule.impl.UnusedKaptProcessorRule;
import modulecheck.rule.impl.UnusedKaptProcessorRule_Factory;
import modulecheck.rule.impl.UnusedKotlinAndroidExtensionsRule;
import modulecheck.rule.impl.UnusedKotlinAndroidExtensionsRule_Factory;
import modulecheck.runtime.ModuleCheckRunner;
import modulecheck.runtime.ModuleCheckRunner_Factory;
import modulecheck.runtime.ModuleCheckRunner_Factory_Impl;

import org.gradle.api.Project;

/**
 * The suppressed warnings cover the unchecked casts through raw Provider used in initialize to
 * pass providers where a differently typed Provider parameter is expected.
 */
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DaggerTaskComponent {
  // The private constructor leaves factory() as the only way in, so every component is built
  // through Factory.create with its null checks.
  private DaggerTaskComponent() {
  }

  // Each call returns a new Factory, and each create call on it builds an independent component
  // with its own DoubleCheck-held singletons, so nothing is shared between two components.
  public static TaskComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements TaskComponent.Factory {
    @Override
    public TaskComponent create(Project project, ModuleCheckSettings moduleCheckSettings,
        RuleFilter ruleFilter, ProjectRoot projectRoot) {
      // Each argument is checked before the component is built, so a null value throws
      // NullPointerException here instead of surfacing later inside a provider chain.
      Preconditions.checkNotNull(project);
      Preconditions.checkNotNull(moduleCheckSettings);
      Preconditions.checkNotNull(ruleFilter);
      Preconditions.checkNotNull(projectRoot);
      return new TaskComponentImpl(project, moduleCheckSettings, ruleFilter, projectRoot);
    }
  }

  private static final class TaskComponentImpl implements TaskComponent {
    /**
     * These three raw values back the direct-construction helpers below, which build objects with
     * new instead of going through the providers set up in initialize.
     */
    private final ModuleCheckSettings moduleCheckSettings;

    private final RuleFilter ruleFilter;

    private final Project project;

    private final TaskComponentImpl taskComponentImpl = this;

    /**
     * Wraps the caller's settings so they can be handed to every factory that takes a Provider;
     * get() returns the same settings object each time.
     */
    private Provider<ModuleCheckSettings> moduleCheckSettingsProvider;

    private Provider<OverShotDependencyRule> overShotDependencyRuleProvider;

    private Provider<SortDependenciesRule> sortDependenciesRuleProvider;

    private Provider<SortPluginsRule> sortPluginsRuleProvider;

    private Provider<UnusedDependencyRule> unusedDependencyRuleProvider;

    private Provider<UnusedKaptProcessorRule> unusedKaptProcessorRuleProvider;

    /**
     * Produces the full, unfiltered rule set from 14 individual rule providers; each get() asks
     * every provider again, so fresh rule instances come back.
     */
    private Provider<Set<ModuleCheckRule<?>>> allRulesSetOfModuleCheckRuleOfProvider;

    private Provider<RuleFilter> ruleFilterProvider;

    /**
     * Derives the rule list the runner uses by applying the rule filter and settings to the full
     * set on each get().
     */
    private Provider<List<ModuleCheckRule<?>>> provideFilteredRulesProvider;

    private Provider<MultiRuleFindingFactory> multiRuleFindingFactoryProvider;

    private Provider<Project> projectProvider;

    private Provider<GradleMcLogger> gradleMcLoggerProvider;

    private Provider<RealAllProjectPathsProvider> realAllProjectPathsProvider;

    private Provider<TypeSafeProjectPathResolver> typeSafeProjectPathResolverProvider;

    private Provider<GraphvizFactory> graphvizFactoryProvider;

    private Provider<GraphvizFileWriter> graphvizFileWriterProvider;

    /**
     * Holds the DoubleCheck-wrapped dispatcher provider, so getDispatcherProvider and the runner
     * see the same instance.
     */
    private Provider<DispatcherProvider> provideDispatcherProvider;

    private Provider<ProjectRoot> projectRootProvider;

    private Provider<SarifReportFactory> sarifReportFactoryProvider;

    /**
     * The project cache and AGP API access are DoubleCheck-scoped, so the provider graph and the
     * directly built GradleProjectProvider in getProjectProvider share one instance of each.
     */
    private Provider<ProjectCache> projectCacheProvider;

    private Provider<AgpApiAccess> agpApiAccessProvider;

    private Provider<List<CodeGeneratorBinding>> provideCodeGeneratorBindingsProvider;

    private Provider<RealConfiguredProjectDependencyFactory> realConfiguredProjectDependencyFactoryProvider;

    private Provider<GroovyDependenciesBlockParser> groovyDependenciesBlockParserProvider;

    private Provider<KotlinDependenciesBlockParser> kotlinDependenciesBlockParserProvider;

    private Provider<RealDependenciesBlocksProvider.Factory> realDependenciesBlocksProviderFactoryProvider;

    private Provider<GroovyPluginsBlockParser> groovyPluginsBlockParserProvider;

    private Provider<KotlinPluginsBlockParser> kotlinPluginsBlockParserProvider;

    private Provider<RealPluginsBlockProvider.Factory> realPluginsBlockProviderFactoryProvider;

    private Provider<RealAndroidGradleSettingsProvider.Factory> realAndroidGradleSettingsProviderFactoryProvider;

    /**
     * Kept as the concrete RealBuildFileParser_Factory type because
     * RealBuildFileParser_Factory_Impl.create takes it to produce the RealBuildFileParser.Factory
     * binding.
     */
    private RealBuildFileParser_Factory realBuildFileParserProvider;

    private Provider<RealBuildFileParser.Factory> realBuildFileParserFactoryProvider;

    /**
     * Scoped with DoubleCheck, so every JVM file provider factory reads from one FileCache per
     * component.
     */
    private Provider<FileCache> fileCacheProvider;

    private Provider<RealJvmFileProvider.Factory> realJvmFileProviderFactoryProvider;

    private Provider<SourceSetsFactory> sourceSetsFactoryProvider;

    private Provider<RealAndroidPlatformPluginFactory> realAndroidPlatformPluginFactoryProvider;

    private Provider<JvmPlatformPluginFactory> jvmPlatformPluginFactoryProvider;

    private Provider<RealExternalDependencyFactory> realExternalDependencyFactoryProvider;

    private Provider<GradleProjectProvider> gradleProjectProvider;

    /**
     * Kept as the concrete ModuleCheckRunner_Factory type for the same reason as the build file
     * parser factory: ModuleCheckRunner_Factory_Impl.create wraps it.
     */
    private ModuleCheckRunner_Factory moduleCheckRunnerProvider;

    private Provider<ModuleCheckRunner.Factory> moduleCheckRunnerFactoryProvider;

    /**
     * The plain fields are assigned before initialize runs, so the helper methods that read them
     * are ready by the time any provider built in initialize is used.
     */
    private TaskComponentImpl(Project projectParam, ModuleCheckSettings moduleCheckSettingsParam,
        RuleFilter ruleFilterParam, ProjectRoot projectRootParam) {
      this.moduleCheckSettings = moduleCheckSettingsParam;
      this.ruleFilter = ruleFilterParam;
      this.project = projectParam;
      initialize(projectParam, moduleCheckSettingsParam, ruleFilterParam, projectRootParam);

    }

    /**
     * Each call builds a new rule from the stored settings; these five helpers feed
     * allRulesSetOfModuleCheckRuleOf, which mirrors the provider-based set built in initialize.
     */
    private OverShotDependencyRule overShotDependencyRule() {
      return new OverShotDependencyRule(moduleCheckSettings);
    }

    private SortDependenciesRule sortDependenciesRule() {
      return new SortDependenciesRule(moduleCheckSettings);
    }

    private SortPluginsRule sortPluginsRule() {
      return new SortPluginsRule(moduleCheckSettings);
    }

    private UnusedDependencyRule unusedDependencyRule() {
      return new UnusedDependencyRule(moduleCheckSettings);
    }

    private UnusedKaptProcessorRule unusedKaptProcessorRule() {
      return new UnusedKaptProcessorRule(moduleCheckSettings);
    }

    /**
     * Adds the same 14 rules in the same order as the SetFactory in initialize, and 14 is the
     * expected size passed to the builder; settings-dependent rules come from the helpers above,
     * the rest are built with no arguments.
     */
    private Set<ModuleCheckRule<?>> allRulesSetOfModuleCheckRuleOf() {
      return SetBuilder.<ModuleCheckRule<?>>newSetBuilder(14).add(new AnvilFactoryRule()).add(new DepthRule()).add(new DisableAndroidResourcesRule()).add(new DisableViewBindingRule()).add(new InheritedDependencyRule()).add(new MustBeApiRule()).add(overShotDependencyRule()).add(new RedundantRule()).add(sortDependenciesRule()).add(sortPluginsRule()).add(unusedDependencyRule()).add(new UnusedKaptPluginRule()).add(unusedKaptProcessorRule()).add(new UnusedKotlinAndroidExtensionsRule()).build();
    }

    /**
     * Returns a new logger on each call, so the GradleProjectProvider built in getProjectProvider
     * gets its own logger over the same project.
     */
    private GradleMcLogger gradleMcLogger() {
      return new GradleMcLogger(project);
    }

    /**
     * Passes fileCacheProvider itself rather than its value, so the factory reaches the single
     * scoped FileCache through the provider when it needs it.
     */
    private RealJvmFileProvider.Factory realJvmFileProviderFactory() {
      return new RealJvmFileProvider.Factory(fileCacheProvider);
    }

    /**
     * Calls get() on the scoped AGP API access, so every SourceSetsFactory shares one
     * AgpApiAccess, while the JVM and Android source set parsers are new on each call.
     */
    private SourceSetsFactory sourceSetsFactory() {
      return new SourceSetsFactory(agpApiAccessProvider.get(), new RealJvmSourceSetsParser(), new RealAndroidSourceSetsParser.Factory());
    }

    /**
     * Each platform plugin factory calls sourceSetsFactory() and builds its own
     * RealConfigurationsFactory, so the Android and JVM factories hold separate instances of both
     * but share the scoped AgpApiAccess.
     */
    private RealAndroidPlatformPluginFactory realAndroidPlatformPluginFactory() {
      return new RealAndroidPlatformPluginFactory(agpApiAccessProvider.get(), new RealConfigurationsFactory(), sourceSetsFactory());
    }

    private JvmPlatformPluginFactory jvmPlatformPluginFactory() {
      return new JvmPlatformPluginFactory(new RealConfigurationsFactory(), sourceSetsFactory());
    }

    /**
     * Builds a new paths provider over the stored project on each call;
     * typeSafeProjectPathResolver wraps a fresh one every time it is called.
     */
    private RealAllProjectPathsProvider realAllProjectPathsProvider() {
      return new RealAllProjectPathsProvider(project);
    }

    private TypeSafeProjectPathResolver typeSafeProjectPathResolver() {
      return new TypeSafeProjectPathResolver(realAllProjectPathsProvider());
    }

    /**
     * Computes the code generator bindings from the settings on each call;
     * realConfiguredProjectDependencyFactory and realExternalDependencyFactory each call it, so
     * getProjectProvider ends up building the list twice.
     */
    private List<CodeGeneratorBinding> listOfCodeGeneratorBinding() {
      return CodeGeneratorBindingsModule_ProvideCodeGeneratorBindingsFactory.provideCodeGeneratorBindings(moduleCheckSettings);
    }

    private RealConfiguredProjectDependencyFactory realConfiguredProjectDependencyFactory() {
      return new RealConfiguredProjectDependencyFactory(typeSafeProjectPathResolver(), listOfCodeGeneratorBinding());
    }

    private RealExternalDependencyFactory realExternalDependencyFactory() {
      return new RealExternalDependencyFactory(listOfCodeGeneratorBinding());
    }

    /**
     * Assignment order matters here: each create call stores the provider references it is given
     * at that moment, so every field must be set before any line that passes it in. Moving a line
     * above its dependencies would hand a null provider to that factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Project projectParam,
        final ModuleCheckSettings moduleCheckSettingsParam, final RuleFilter ruleFilterParam,
        final ProjectRoot projectRootParam) {
      // The four caller values enter the graph through InstanceFactory, whose get() always returns
      // the same wrapped object.
      this.moduleCheckSettingsProvider = InstanceFactory.create(moduleCheckSettingsParam);
      this.overShotDependencyRuleProvider = OverShotDependencyRule_Factory.create(moduleCheckSettingsProvider);
      this.sortDependenciesRuleProvider = SortDependenciesRule_Factory.create(moduleCheckSettingsProvider);
      this.sortPluginsRuleProvider = SortPluginsRule_Factory.create(moduleCheckSettingsProvider);
      this.unusedDependencyRuleProvider = UnusedDependencyRule_Factory.create(moduleCheckSettingsProvider);
      this.unusedKaptProcessorRuleProvider = UnusedKaptProcessorRule_Factory.create(moduleCheckSettingsProvider);
      // The builder is sized for 14 individual providers and 0 collection providers, matching the
      // 14 addProvider calls that follow.
      this.allRulesSetOfModuleCheckRuleOfProvider = SetFactory.<ModuleCheckRule<?>>builder(14, 0).addProvider(AnvilFactoryRule_Factory.create()).addProvider(DepthRule_Factory.create()).addProvider(DisableAndroidResourcesRule_Factory.create()).addProvider(DisableViewBindingRule_Factory.create()).addProvider(InheritedDependencyRule_Factory.create()).addProvider(MustBeApiRule_Factory.create()).addProvider(overShotDependencyRuleProvider).addProvider(RedundantRule_Factory.create()).addProvider(sortDependenciesRuleProvider).addProvider(sortPluginsRuleProvider).addProvider(unusedDependencyRuleProvider).addProvider(UnusedKaptPluginRule_Factory.create()).addProvider(unusedKaptProcessorRuleProvider).addProvider(UnusedKotlinAndroidExtensionsRule_Factory.create()).build();
      this.ruleFilterProvider = InstanceFactory.create(ruleFilterParam);
      // The filtered list is recomputed from the current rule set, the filter and the settings
      // whenever the provider is asked, so it holds new rule instances each time.
      this.provideFilteredRulesProvider = RuleModule_Companion_ProvideFilteredRulesFactory.create(allRulesSetOfModuleCheckRuleOfProvider, ruleFilterProvider, moduleCheckSettingsProvider);
      this.multiRuleFindingFactoryProvider = MultiRuleFindingFactory_Factory.create(moduleCheckSettingsProvider, provideFilteredRulesProvider);
      this.projectProvider = InstanceFactory.create(projectParam);
      this.gradleMcLoggerProvider = GradleMcLogger_Factory.create(projectProvider);
      this.realAllProjectPathsProvider = RealAllProjectPathsProvider_Factory.create(projectProvider);
      this.typeSafeProjectPathResolverProvider = TypeSafeProjectPathResolver_Factory.create(realAllProjectPathsProvider);
      this.graphvizFactoryProvider = GraphvizFactory_Factory.create(typeSafeProjectPathResolverProvider);
      this.graphvizFileWriterProvider = GraphvizFileWriter_Factory.create(moduleCheckSettingsProvider, graphvizFactoryProvider);
      // DoubleCheck keeps the first DispatcherProvider it creates and returns it on every later
      // get() for the life of this component.
      this.provideDispatcherProvider = DoubleCheck.provider(CoroutineScopeModule_ProvideDispatcherProviderFactory.create());
      this.projectRootProvider = InstanceFactory.create(projectRootParam);
      this.sarifReportFactoryProvider = SarifReportFactory_Factory.create(RealSourceWebsiteUrlProvider_Factory.create(), RealModuleCheckVersionProvider_Factory.create(), projectRootProvider);
      this.projectCacheProvider = DoubleCheck.provider(ProjectCache_Factory.create());
      this.agpApiAccessProvider = DoubleCheck.provider(AgpApiAccess_Factory.create());
      this.provideCodeGeneratorBindingsProvider = CodeGeneratorBindingsModule_ProvideCodeGeneratorBindingsFactory.create(moduleCheckSettingsProvider);
      this.realConfiguredProjectDependencyFactoryProvider = RealConfiguredProjectDependencyFactory_Factory.create(typeSafeProjectPathResolverProvider, provideCodeGeneratorBindingsProvider);
      // The double cast through raw Provider turns Provider<GradleMcLogger> into
      // Provider<McLogger>, because Java generics do not allow that cast directly; it is
      // unchecked, so it depends on the produced objects really being of the target type.
      this.groovyDependenciesBlockParserProvider = GroovyDependenciesBlockParser_Factory.create((Provider<McLogger>) (Provider) gradleMcLoggerProvider, (Provider<ProjectDependency.Factory>) (Provider) realConfiguredProjectDependencyFactoryProvider);
      this.kotlinDependenciesBlockParserProvider = KotlinDependenciesBlockParser_Factory.create((Provider<McLogger>) (Provider) gradleMcLoggerProvider, (Provider<ProjectDependency.Factory>) (Provider) realConfiguredProjectDependencyFactoryProvider);
      // Pairs the Groovy and Kotlin dependencies-block parsers, both built on the shared logger
      // and configured project dependency factory, into one provider factory.
      this.realDependenciesBlocksProviderFactoryProvider = RealDependenciesBlocksProvider_Factory_Factory.create(groovyDependenciesBlockParserProvider, kotlinDependenciesBlockParserProvider);
      this.groovyPluginsBlockParserProvider = GroovyPluginsBlockParser_Factory.create((Provider<McLogger>) (Provider) gradleMcLoggerProvider);
      this.kotlinPluginsBlockParserProvider = KotlinPluginsBlockParser_Factory.create((Provider<McLogger>) (Provider) gradleMcLoggerProvider);
      this.realPluginsBlockProviderFactoryProvider = RealPluginsBlockProvider_Factory_Factory.create(groovyPluginsBlockParserProvider, kotlinPluginsBlockParserProvider);
      // The Android settings provider factory combines Groovy and Kotlin parsers that, unlike the
      // block parsers above, take no providers of their own.
      this.realAndroidGradleSettingsProviderFactoryProvider = RealAndroidGradleSettingsProvider_Factory_Factory.create(GroovyAndroidGradleParser_Factory.create(), KotlinAndroidGradleParser_Factory.create());
      // Combines the dependencies-block, plugins-block and Android-settings provider factories
      // into the build file parser; the next line wraps it so it can be handed out as a
      // RealBuildFileParser.Factory.
      this.realBuildFileParserProvider = RealBuildFileParser_Factory.create(realDependenciesBlocksProviderFactoryProvider, realPluginsBlockProviderFactoryProvider, realAndroidGradleSettingsProviderFactoryProvider);
      this.realBuildFileParserFactoryProvider = RealBuildFileParser_Factory_Impl.create(realBuildFileParserProvider);
      this.fileCacheProvider = DoubleCheck.provider(FileCache_Factory.create());
      this.realJvmFileProviderFactoryProvider = RealJvmFileProvider_Factory_Factory.create(fileCacheProvider);
      // Raw casts let the JVM and Android source set parser factories be passed where
      // SourceSetsFactory_Factory expects differently typed providers.
      this.sourceSetsFactoryProvider = SourceSetsFactory_Factory.create(agpApiAccessProvider, (Provider) RealJvmSourceSetsParser_Factory.create(), (Provider) RealAndroidSourceSetsParser_Factory_Factory.create());
      // Both platform plugin factories get their own RealConfigurationsFactory provider but share
      // sourceSetsFactoryProvider and the scoped AGP access.
      this.realAndroidPlatformPluginFactoryProvider = RealAndroidPlatformPluginFactory_Factory.create(agpApiAccessProvider, (Provider) RealConfigurationsFactory_Factory.create(), sourceSetsFactoryProvider);
      this.jvmPlatformPluginFactoryProvider = JvmPlatformPluginFactory_Factory.create((Provider) RealConfigurationsFactory_Factory.create(), sourceSetsFactoryProvider);
      this.realExternalDependencyFactoryProvider = RealExternalDependencyFactory_Factory.create(provideCodeGeneratorBindingsProvider);
      // Takes 13 providers, and their order must match the parameter order of
      // GradleProjectProvider_Factory.create. It is the same order the direct constructor call in
      // getProjectProvider uses, so both paths build the project provider from the same kinds of
      // dependency.
      this.gradleProjectProvider = GradleProjectProvider_Factory.create(projectProvider, moduleCheckSettingsProvider, projectCacheProvider, gradleMcLoggerProvider, agpApiAccessProvider, (Provider<BuildFileParser.Factory>) (Provider) realBuildFileParserFactoryProvider, realJvmFileProviderFactoryProvider, (Provider<AndroidPlatformPluginFactory>) (Provider) realAndroidPlatformPluginFactoryProvider, jvmPlatformPluginFactoryProvider, typeSafeProjectPathResolverProvider, (Provider<AllProjectPathsProvider>) (Provider) realAllProjectPathsProvider, (Provider<ProjectDependency.Factory>) (Provider) realConfiguredProjectDependencyFactoryProvider, (Provider<ExternalDependency.Factory>) (Provider) realExternalDependencyFactoryProvider);
      // Built near the end because it consumes providers set up above: the finding factory,
      // logger, graphviz writer, dispatcher, SARIF factory, project provider and filtered rules.
      this.moduleCheckRunnerProvider = ModuleCheckRunner_Factory.create(moduleCheckSettingsProvider, multiRuleFindingFactoryProvider, gradleMcLoggerProvider, (Provider) RealFindingResultFactory_Factory.create(), (Provider) ReportFactory_Factory.create(), (Provider) CheckstyleReporter_Factory.create(), graphvizFileWriterProvider, provideDispatcherProvider, sarifReportFactoryProvider, gradleProjectProvider, provideFilteredRulesProvider);
      // Wraps the runner factory so callers get a ModuleCheckRunner.Factory from getRunnerFactory.
      this.moduleCheckRunnerFactoryProvider = ModuleCheckRunner_Factory_Impl.create(moduleCheckRunnerProvider);
    }

    @Override
    public ModuleCheckRunner.Factory getRunnerFactory() {
      // Goes through the provider chain, so the runner factory returned here is backed by the
      // scoped dispatcher, project cache, AGP access and file cache of this component.
      return moduleCheckRunnerFactoryProvider.get();
    }

    public List<ModuleCheckRule<?>> getAllRules() {
      // Builds a fresh set of all 14 rules directly and applies the stored filter and settings; it
      // produces the same kind of list as provideFilteredRulesProvider, without the providers.
      return RuleModule_Companion_ProvideFilteredRulesFactory.provideFilteredRules(allRulesSetOfModuleCheckRuleOf(), ruleFilter, moduleCheckSettings);
    }

    @Override
    public DispatcherProvider getDispatcherProvider() {
      // Returns the same scoped instance on every call, the one the runner factory also receives.
      return provideDispatcherProvider.get();
    }

    @Override
    public MultiRuleFindingFactory getMultiRuleFindingFactory() {
      // Builds a new finding factory on each call from getAllRules, so its rule instances are not
      // the ones the runner's finding factory uses.
      return new MultiRuleFindingFactory(moduleCheckSettings, getAllRules());
    }

    @Override
    public GradleProjectProvider getProjectProvider() {
      // Builds a new GradleProjectProvider with new instead of through gradleProjectProvider. Only
      // the scoped pieces (project cache, AGP access and the file cache behind the JVM file
      // provider factory) are shared with the runner's graph; the logger, resolvers and dependency
      // factories here are fresh instances.
      return new GradleProjectProvider(project, moduleCheckSettings, projectCacheProvider.get(), gradleMcLogger(), agpApiAccessProvider.get(), realBuildFileParserFactoryProvider.get(), realJvmFileProviderFactory(), realAndroidPlatformPluginFactory(), jvmPlatformPluginFactory(), typeSafeProjectPathResolver(), realAllProjectPathsProvider(), realConfiguredProjectDependencyFactory(), realExternalDependencyFactory());
    }
  }
}
