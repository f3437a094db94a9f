// Run by gmavenplus-plugin in generate-sources (bound: project, session, log). See the pom.
// 1. Walks every <type>aar</type> dependency (and AARs Maven resolved itself, e.g. androidx.test:monitor)
//    Gradle-style: real type from the POM's <packaging>, highest version wins, same-group POM
//    <dependencyManagement> entries act as constraints, the project's <dependencyManagement> pins win.
//    g:a that Maven already has on its class path are left to Maven. Classes (classes.jar, libs/*.jar,
//    and jars reached only through AARs) are unpacked into target/classes (test scope: target/test-classes).
// 2. aapt (v1) links app res + all AAR res -> target/android/resources.ap_, R.java for the app package
//    and one R.java per AAR package (its own R.txt symbols, final ids).
// 3. Writes com/android/tools/test_config.properties for Robolectric (binary resources).
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream
import groovy.io.FileType
import org.apache.maven.artifact.versioning.ComparableVersion
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest

long t0 = System.currentTimeMillis()
def repoSystem = session.container.lookup(RepositorySystem)
def repoSession = session.repositorySession
def repos = project.remoteProjectRepositories
def P = new Properties(); P['android.framework'] = 'org.robolectric:android-all:14-robolectric-10818077'
P.putAll(project.properties); P.putAll(session.userProperties)   // -Dandroid.x=... wins
def work = new File(project.build.directory, 'android'); work.mkdirs()
def outMain = new File(project.build.outputDirectory), outTest = new File(project.build.testOutputDirectory)
def ga = { g, a -> "${g}:${a}".toString() }
def firstMatch = { String text, regex -> def m = (text =~ regex); m.find() ? m.group(1) : null }
def normVersion = { String v ->   // "[2.4.1]", "[1.0,2.0)" -> lower bound
    if (v == null || !(v.startsWith('[') || v.startsWith('('))) return v
    v.replaceAll(/[\[\]\(\)]/, '').split(',', -1)*.trim().find { it }
}
def maxVersion = { Collection<String> vs -> vs.findAll { it }.max { new ComparableVersion(it) } }

def pins = [:]
(project.dependencyManagement?.dependencies ?: []).each { pins[ga(it.groupId, it.artifactId)] = it.version }
def skipGA = ((P['android.skip'] ?: '') + ',org.jetbrains.kotlin:kotlin-stdlib-jdk7,org.jetbrains.kotlin:kotlin-stdlib-jdk8,' +
        'org.jetbrains.kotlin:kotlin-stdlib-common').split(',')*.trim().findAll { it } as Set
def mavenOnCp = [:], mavenAars = []
project.artifacts.each { art ->
    if (art.artifactHandler.addedToClasspath) mavenOnCp[ga(art.groupId, art.artifactId)] = art.version
    else if (art.type == 'aar') mavenAars << art
}

def descCache = [:], missingPoms = new TreeSet<String>()
def describe = { String g, String a, String v ->
    def key = "$g:$a:$v".toString()
    if (!descCache.containsKey(key)) {
        def pomArt = new DefaultArtifact(g, a, '', 'pom', v)
        def res = repoSystem.readArtifactDescriptor(repoSession, new ArtifactDescriptorRequest(pomArt, repos, null))
        def pom = new File(repoSession.localRepository.basedir, repoSession.localRepositoryManager.getPathForLocalArtifact(pomArt))
        if (!pom.isFile()) missingPoms << key
        def packaging = pom.isFile() ? (firstMatch(pom.getText('UTF-8'), /<packaging>\s*([^<\s]+)\s*<\/packaging>/) ?: 'jar') : 'jar'
        descCache[key] = [deps: res.dependencies, managed: res.managedDependencies, packaging: packaging]
    }
    descCache[key]
}
def resolveGraph = { List seeds, Set skip ->
    def selected = [:]
    for (int round = 0; round < 30; round++) {
        def requested = [:].withDefault { new LinkedHashSet<String>() }, constraints = [:].withDefault { new LinkedHashSet<String>() }
        def visited = new LinkedHashMap<String, Map>(), queue = new ArrayDeque<String>()
        seeds.each { s -> def k = ga(s[0], s[1]); requested[k] << s[2]; queue << k }
        while (!queue.isEmpty()) {
            def k = queue.poll()
            if (visited.containsKey(k)) continue
            def (g, a) = k.split(':')
            def v = pins[k] ?: selected[k] ?: maxVersion(requested[k])
            if (skip.contains(k) || skipGA.contains(k) || mavenOnCp.containsKey(k)) { visited[k] = [g: g, a: a, leaf: true]; continue }
            def d = describe(g, a, v)
            visited[k] = [g: g, a: a, packaging: d.packaging]
            d.deps.each { dep ->
                if (dep.optional || dep.scope in ['test', 'provided', 'system', 'import']) return
                def dk = ga(dep.artifact.groupId, dep.artifact.artifactId)
                def dv = normVersion(dep.artifact.version); if (dv) requested[dk] << dv
                if (!visited.containsKey(dk)) queue << dk
            }
            d.managed.each { md ->   // AndroidX publishes Gradle constraints as same-group dependencyManagement
                def mv = normVersion(md.artifact.version)
                if (md.artifact.groupId == g && md.artifact.extension != 'pom' && mv)
                    ['', '-android', '-jvm'].each { constraints[ga(g, md.artifact.artifactId + it)] << mv }
            }
        }
        def next = [:]
        visited.keySet().each { k -> next[k] = pins[k] ?: maxVersion(requested[k] + constraints[k]) }
        if (next == selected) {
            visited.each { k, n ->
                if (mavenOnCp.containsKey(k) && !pins[k] && new ComparableVersion(next[k]) > new ComparableVersion(mavenOnCp[k]))
                    log.warn("android-prepare: Maven has ${k}:${mavenOnCp[k]} on the class path, the AARs ask for ${next[k]}")
            }
            return visited.findAll { k, n -> !n.leaf }.collect { k, n -> [g: n.g, a: n.a, v: next[k], packaging: n.packaging] }
        }
        selected = next
    }
    throw new IllegalStateException('android-prepare: dependency versions did not settle')
}
def resolveFile = { n ->
    for (ext in (n.packaging == 'pom' ? [] : n.packaging == 'aar' ? ['aar', 'jar'] : ['jar', 'aar'])) {
        try { return repoSystem.resolveArtifact(repoSession, new ArtifactRequest(new DefaultArtifact(n.g, n.a, '', ext, n.v), repos, null)).artifact.file }
        catch (Exception ignored) { }
    }
    null
}

def mainSeeds = [], testSeeds = []
project.dependencies.findAll { it.type == 'aar' }.each { d -> (d.scope == 'test' ? testSeeds : mainSeeds) << [d.groupId, d.artifactId, d.version] }
mavenAars.each { art -> (art.scope == 'test' ? testSeeds : mainSeeds) << [art.groupId, art.artifactId, art.baseVersion] }
def mainNodes = resolveGraph(mainSeeds, [] as Set)
def testNodes = resolveGraph(testSeeds, mainNodes.collect { ga(it.g, it.a) } as Set)
missingPoms.retainAll((mainNodes + testNodes).collect { "${it.g}:${it.a}:${it.v}".toString() })
if (missingPoms) throw new IllegalStateException("android-prepare: POM not in the repository: ${missingPoms.join(', ')}; " +
        'raise the version, or pin one that is published in <dependencyManagement>')
new File(work, 'resolved.txt').text = (mainNodes.collect { "main ${it.g}:${it.a}:${it.v} ${it.packaging}" } +
        testNodes.collect { "test ${it.g}:${it.a}:${it.v} ${it.packaging}" }).join('\n') + '\n'

// ---- unpack classes (skipped when the resolved set is unchanged) and AAR res/assets/R.txt/manifest
def all = mainNodes.collect { [n: it, out: outMain] } + testNodes.collect { [n: it, out: outTest] }
all.each { it.f = resolveFile(it.n) }
def stamp = all.findAll { it.f }.collect { "${it.n.g}:${it.n.a}:${it.n.v}:${it.f.length()}" }.join('\n')
def stampFile = new File(work, 'classes.stamp'), marker = new File(outMain, 'META-INF/android-prepare.stamp')
boolean unpack = !(stampFile.isFile() && marker.isFile() && stampFile.text == stamp)
def extractedList = new File(work, 'extracted-files.txt'), extracted = [], kotlinModules = [:]
if (unpack && extractedList.isFile()) extractedList.eachLine { new File(it).delete() }   // leftovers of an older set
def unpackJar = { InputStream ins, File out, String origin ->
    def zin = new ZipInputStream(ins), ze
    while ((ze = zin.nextEntry) != null) {
        def name = ze.name
        if (ze.isDirectory() || name == 'module-info.class' || name.startsWith('META-INF/versions/') ||
                name == 'META-INF/MANIFEST.MF' || name ==~ /META-INF\/[^\/]+\.(SF|RSA|DSA|EC)/) continue
        if (name ==~ /META-INF\/[^\/]+\.kotlin_module/) {   // keep both when two libraries share a module name
            if (kotlinModules.containsKey(name) && kotlinModules[name] != origin)
                name = name.replace('.kotlin_module', '--' + origin.replaceAll(/[^A-Za-z0-9_.-]/, '_') + '.kotlin_module')
            kotlinModules[name] = origin
        }
        def target = new File(out, name); target.parentFile.mkdirs()
        target.withOutputStream { it << zin }
        extracted << target.path
    }
}
def libs = []   // main-scope AARs, nearest first: [dir, pkg, origin]
int aarCount = 0, jarCount = 0
all.each { e ->
    if (e.f == null) return   // Kotlin-multiplatform root module: POM only, points at -android/-jvm
    def origin = ga(e.n.g, e.n.a)
    if (e.f.name.endsWith('.aar')) {
        aarCount++
        def zip = new ZipFile(e.f)
        try {
            if (e.out == outMain) {
                def dir = new File(work, "aar/${e.n.g}-${e.n.a}")
                if (dir.exists()) dir.deleteDir()
                zip.entries().findAll { !it.isDirectory() && (it.name.startsWith('res/') || it.name.startsWith('assets/') ||
                        it.name in ['AndroidManifest.xml', 'R.txt']) }.each { ze ->
                    def t = new File(dir, ze.name); t.parentFile.mkdirs()
                    t.withOutputStream { o -> o << zip.getInputStream(ze) }
                }
                def mf = new File(dir, 'AndroidManifest.xml')
                libs << [dir: dir, pkg: mf.isFile() ? firstMatch(mf.text, /package\s*=\s*"([^"]+)"/) : null, origin: origin]
            }
            if (unpack) zip.entries().findAll { it.name == 'classes.jar' || (it.name.startsWith('libs/') && it.name.endsWith('.jar')) }
                    .each { unpackJar(zip.getInputStream(it), e.out, origin) }
        } finally { zip.close() }
    } else if (unpack) { jarCount++; e.f.withInputStream { unpackJar(it, e.out, origin) } }
}
if (unpack) {
    extractedList.text = extracted.join('\n') + '\n'; stampFile.text = stamp
    marker.parentFile.mkdirs(); marker.text = 'classes unpacked by android-prepare.groovy\n'
}
log.info("android-prepare: ${mainNodes.size()} main + ${testNodes.size()} test nodes, ${aarCount} AARs, ${jarCount} jars" +
        (unpack ? ' unpacked' : ' (classes up to date)') + " in ${System.currentTimeMillis() - t0} ms")

// ---- manifest: aapt v1 takes the R package from package=; add android.namespace if missing, fill ${applicationId}
def mText = new File(project.basedir, P['android.manifest'] ?: 'src/main/AndroidManifest.xml').getText('UTF-8')
if (P['android.namespace'] && !(mText =~ /<manifest[^>]*\spackage\s*=/)) mText = mText.replaceFirst(/<manifest\b/, "<manifest package=\"${P['android.namespace']}\"")
def appPkg = firstMatch(mText, /package\s*=\s*"([^"]+)"/)
mText = mText.replace('${applicationId}', P['android.applicationId'] ?: appPkg)
def manifest = new File(work, 'AndroidManifest.xml'); manifest.setText(mText, 'UTF-8')

// ---- copies of app res (first = wins) and AAR res, rewritten for aapt v1; assets merged (app wins)
def copyTree = { File from, File to -> if (from.isDirectory()) from.eachFileRecurse(FileType.FILES) { f ->
    def t = new File(to, from.toPath().relativize(f.toPath()).toString()); t.parentFile.mkdirs()
    java.nio.file.Files.copy(f.toPath(), t.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING) } }
def appRes = new File(work, 'app-res'), assets = new File(work, 'assets')
[appRes, assets].each { if (it.exists()) it.deleteDir(); it.mkdirs() }
copyTree(new File(project.basedir, P['android.res'] ?: 'src/main/res'), appRes)
// aapt v1 has no navigation resource type: graphs are linked as xml resources and listed again
// under R.navigation (NavInflater reads either through Resources.getXml)
def navGraphs = []
appRes.eachDir { d -> if (d.name ==~ /navigation(-.*)?/) {
    d.eachFile { navGraphs << it.name.replaceFirst(/\.xml$/, '') }
    def x = new File(appRes, d.name.replaceFirst('navigation', 'xml')); x.mkdirs()
    d.eachFile { it.renameTo(new File(x, it.name)) }; d.deleteDir() } }
libs.reverse().each { copyTree(new File(it.dir, 'assets'), assets) }
copyTree(new File(project.basedir, P['android.assets'] ?: 'src/main/assets'), assets)
def resDirs = [appRes] + libs.collect { new File(it.dir, 'res') }.findAll { it.isDirectory() }
def xmlFiles = []
resDirs.each { d -> d.eachFileRecurse(FileType.FILES) { if (it.name.endsWith('.xml')) xmlFiles << it } }
def isValues = { File f -> f.parentFile.name.startsWith('values') }
def macros = [:]
xmlFiles.findAll(isValues).each { f -> (f.getText('UTF-8') =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() } }
10.times { macros.each { k, v -> macros[k] = v.replaceAll(/@macro\/(\w+)/) { w, n -> macros[n] ?: w } } }
def ids = new TreeSet<String>()
int rewritten = 0
xmlFiles.each { f ->
    def t = f.getText('UTF-8'), o = t
    if (isValues(f)) {
        t = t.replaceAll(/(?s)<macro\s+name="[^"]+"\s*>.*?<\/macro>/, '')                              // aapt2-only
        t = t.replaceAll(/<id(\s+name="[^"]+"\s*)\/>/, '<item type="id"$1/>')                         // <id name=x/>
        t = t.replaceAll(/<id(\s+name="[^"]+"\s*)>\s*<\/id>/, '<item type="id"$1/>')
        t = t.replaceAll(/<dimen\s+name="([^"]+)"\s*>\s*([-+0-9.]+%p?)\s*<\/dimen>/, '<item name="$1" type="dimen">$2</item>')
        t = t.replaceAll(/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"/, '<attr name="$1"')          // styleable android:x
        t = t.replaceAll(/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"/, '<attr name="$1"')
        t = t.replaceAll(/(<public\s+[^>]*)type="navigation"/, '$1type="xml"')                      // graphs link as xml (above)
        (t =~ /<public\s+[^>]*>/).each { tag -> if (firstMatch(tag, /type="([^"]+)"/) == 'id') ids << firstMatch(tag, /name="([^"]+)"/) }
    }
    if (t.contains('@macro/')) t = t.replaceAll(/@macro\/(\w+)/) { w, n -> macros[n] ?: w }
    if (t.contains('@navigation/')) t = t.replaceAll(/@navigation\//, '@xml/')                    // graphs link as xml (above)
    (t =~ /@\+id\/([A-Za-z0-9_.]+)/).each { m -> ids << m[1] }
    if (t != o) { f.setText(t, 'UTF-8'); rewritten++ }
}
// aapt v1 resolves @id/x only when x is already defined, and public.xml ids must be defined in values/
new File(appRes, 'values').mkdirs()
new File(appRes, 'values/zz_android_prepare_ids.xml').setText('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
        ids.findAll { it }.collect { "  <item type=\"id\" name=\"${it}\"/>" }.join('\n') + '\n</resources>\n', 'UTF-8')

// ---- aapt
def fw = new File(P['android.framework'])
if (!fw.isFile()) {
    def (fg, fa, fv) = P['android.framework'].split(':')
    fw = repoSystem.resolveArtifact(repoSession, new ArtifactRequest(new DefaultArtifact(fg, fa, '', 'jar', fv), repos, null)).artifact.file
}
def rDir = new File(project.build.directory, 'generated-sources/r'), symDir = new File(work, 'symbols'), apk = new File(work, 'resources.ap_')
[rDir, symDir].each { if (it.exists()) it.deleteDir(); it.mkdirs() }
def cmd = [P['android.aapt'] ?: 'aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest.path,
           '-I', fw.path, '-F', apk.path, '-J', rDir.path, '--output-text-symbols', symDir.path, '-A', assets.path]
resDirs.each { cmd += ['-S', it.path] }
new File(work, 'aapt-command.txt').text = cmd.join(' \\\n  ') + '\n'
def proc = new ProcessBuilder(cmd).redirectErrorStream(true).start()
def aaptOut = proc.inputStream.text
int rc = proc.waitFor()
new File(work, 'aapt-output.txt').text = aaptOut
if (rc != 0) { log.error(aaptOut.readLines().take(40).join('\n')); throw new IllegalStateException("aapt failed ($rc), see ${work}/aapt-output.txt") }

// ---- library R classes: each AAR's own R.txt symbols with the final values from the app's R.txt
def symRe = /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
def finalSyms = [:]
new File(symDir, 'R.txt').eachLine { l -> def m = l =~ symRe; if (m.matches()) finalSyms[m.group(2) + ' ' + m.group(3)] = [m.group(1), m.group(4)] }
def done = [appPkg] as Set
int rCount = 0, missing = 0
libs.each { l ->
    def rtxt = new File(l.dir, 'R.txt')
    if (!l.pkg || !done.add(l.pkg) || !rtxt.isFile() || rtxt.length() == 0) return
    def byType = new TreeMap<String, List<String>>()
    rtxt.eachLine { line ->
        def m = line =~ symRe
        if (!m.matches()) return
        def fin = finalSyms[m.group(2) + ' ' + m.group(3)]
        if (fin == null) { missing++; return }
        byType.computeIfAbsent(m.group(2)) { [] } << "public static final ${fin[0]} ${m.group(3)} = ${fin[1]};".toString()
    }
    def sb = new StringBuilder("/* generated from ${l.origin} R.txt */\npackage ${l.pkg};\n\npublic final class R {\n  private R() {}\n")
    byType.each { type, decls -> sb << "  public static final class ${type} {\n    private ${type}() {}\n"; decls.each { sb << '    ' << it << '\n' }; sb << '  }\n' }
    def f = new File(rDir, l.pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs(); f.text = sb.append('}\n').toString()
    rCount++
}
// the older screens name the app's R under other packages: same symbols, same values
def appR = new File(rDir, appPkg.replace('.', '/') + '/R.java')
if (navGraphs) {
    def rText = appR.text
    // a graph's value is its xml resource's (a graph whose root has android:id="@+id/<its name>" has an id of that name too)
    def xmlPart = rText.substring(rText.indexOf('public static final class xml {'))
    def navDecls = navGraphs.unique().collect { n -> def m = xmlPart =~ /public static final int ${n}=(0x[0-9a-f]+);/; m.find() ? "        public static final int ${n}=${m.group(1)};" : null }.findAll { it }
    appR.text = rText.replaceFirst(/\}\s*$/, "    public static final class navigation {\n" + navDecls.join('\n') + "\n    }\n}\n")
}
(P['android.extraRPackages'] ?: '').split(',')*.trim().findAll { it }.each { pkg ->
    def f = new File(rDir, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs()
    f.text = appR.text.replaceFirst(/(?m)^package [\w.]+;/, "package ${pkg};")
}
project.addCompileSourceRoot(rDir.path)
log.info("android-prepare: aapt linked app + ${libs.size()} AAR res sets (${rewritten} files rewritten, ${macros.size()} macros); " +
        "R.java for ${appPkg} + ${rCount} library packages${missing ? " ($missing stale library symbols skipped)" : ''}; ${System.currentTimeMillis() - t0} ms")

// ---- Robolectric (binary resource mode) reads this from the test class path
def tc = new File(outTest, 'com/android/tools/test_config.properties'); tc.parentFile.mkdirs()
def props = new Properties()
props['android_merged_manifest'] = manifest.absolutePath
props['android_merged_assets'] = assets.absolutePath
props['android_resource_apk'] = apk.absolutePath
props['android_custom_package'] = appPkg
tc.withWriter('UTF-8') { props.store(it, 'written by android-prepare.groovy') }
