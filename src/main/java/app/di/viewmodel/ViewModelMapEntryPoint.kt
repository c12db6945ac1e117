package app.di.viewmodel

/**
 * What the view-model component exposes to [ViewModelFactory]: one provider per component-built
 * view model (see component.ViewModelComponentImpl).
 */
interface ViewModelMapEntryPoint
