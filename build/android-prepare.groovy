// Runs inside Maven (gmavenplus 'execute', phase generate-sources, test-scope resolution done).
// 1) unpacks every resolved AAR (any scope) to target/aars/<g>__<a>/
// 2) swaps the AAR artifact's file for its classes.jar and marks it "added to class path"
//    -> javac, kotlinc and surefire all see it (they read project.artifacts)
// 3) merges <application> components + permissions of the AAR manifests into the app manifest
// 4) runs aapt (v1): R.java for app + every AAR package, resources.ap_ for Robolectric
// 5) writes com/android/tools/test_config.properties into target/test-classes
// 6) android.src.exclude (regex on paths below src/main/java, white space ignored): copies the other sources to
//    target/staged-src (the pom's sourceDirectory), so that kotlinc and javac see only the files that compile
// 7) stubs/ (stand-ins for outside code that no registry serves) is an extra source root
import java.util.zip.ZipFile
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def log = { String m -> println("[android-prepare] " + m) }
def props = new Properties(); props.putAll(project.properties); props.putAll(session.userProperties)
File base = project.basedir
File target = new File(project.build.directory)
File aarRoot = new File(target, "aars"); aarRoot.mkdirs()
String ANDROID_NS = "http://schemas.android.com/apk/res/android"
String TOOLS_NS = "http://schemas.android.com/tools"

def handler = new DefaultArtifactHandler("aar")
handler.extension = "jar"; handler.addedToClasspath = true; handler.language = "java"

def libs = []           // [dir: File, pkg: String]
// aapt (v1, Android 10) cannot read some aapt2-era AAR resources: rewrite them once after unpacking
def fixResForAapt1 = { File res ->
  if (!res.isDirectory()) return
  res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (!f.name.endsWith('.xml')) return
    String t = f.getText('UTF-8'), o = t
    t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
    if (!f.parentFile.name.startsWith('values')) t = t.replace('="@id/', '="@+id/')   // aapt1: no forward refs
    t = t.replaceAll(/<dimen name="([^"]+)">([^<]*%)<\/dimen>/, '<item name="$1" type="dimen">$2</item>')
    t = t.replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')
    t = t.replaceAll(/<attr name="(android:[^"]+)" format="[^"]*"/, '<attr name="$1"')
    if (t != o) f.setText(t, 'UTF-8')
  }
}
def macros = [:]        // <macro name="x">value</macro> (aapt2 only): collected, removed, inlined later
def collectMacros = { File res ->
  if (!res.isDirectory()) return
  res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (!f.name.endsWith('.xml') || !f.parentFile.name.startsWith('values')) return
    String t = f.getText('UTF-8')
    if (!t.contains('<macro')) return
    (t =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() }
    f.setText(t.replaceAll(/\s*<macro name="[^"]+">[^<]*<\/macro>/, ''), 'UTF-8')
  }
}
def inlineMacros = { File res ->
  if (!res.isDirectory() || macros.isEmpty()) return
  res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (!f.name.endsWith('.xml')) return
    String t = f.getText('UTF-8'), o = t
    for (int i = 0; i < 5 && t.contains('@macro/'); i++) t = t.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros.containsKey(n) ? macros[n] : all }
    if (t != o) f.setText(t, 'UTF-8')
  }
}
def extraArtifacts = []
def dbf = DocumentBuilderFactory.newInstance(); dbf.namespaceAware = true

new ArrayList(project.artifacts).each { a ->
  if (a.type != 'aar') return
  File aarFile = a.file
  File dir = new File(aarRoot, "${a.groupId}__${a.artifactId}")
  File stamp = new File(dir, ".stamp")
  String stampText = "${aarFile.absolutePath}:${aarFile.length()}:${aarFile.lastModified()}"
  if (!stamp.exists() || stamp.text != stampText) {
    dir.deleteDir(); dir.mkdirs()
    new ZipFile(aarFile).withCloseable { z ->
      z.entries().each { e ->
        String n = e.name
        if (e.isDirectory()) return
        if (n == 'classes.jar' || n == 'AndroidManifest.xml' || n == 'R.txt' || n.startsWith('res/')
            || n.startsWith('assets/') || (n.startsWith('libs/') && n.endsWith('.jar'))) {
          File f = new File(dir, n); f.parentFile.mkdirs()
          z.getInputStream(e).withCloseable { ins -> f.withOutputStream { it << ins } }
        }
      }
    }
    fixResForAapt1(new File(dir, "res"))
    stamp.text = stampText
  }
  File classes = new File(dir, "classes.jar")
  if (classes.exists()) { a.file = classes; a.artifactHandler = handler }
  File libsDir = new File(dir, "libs")
  if (libsDir.isDirectory()) libsDir.listFiles().findAll { it.name.endsWith('.jar') }.sort().each { j ->
    def x = new DefaultArtifact(a.groupId, a.artifactId + "__" + j.name - ".jar", a.version, a.scope, "jar", null, handler)
    x.file = j; extraArtifacts << x
  }
  File man = new File(dir, "AndroidManifest.xml")
  String pkg = man.exists() ? dbf.newDocumentBuilder().parse(man).documentElement.getAttribute("package") : ""
  libs << [dir: dir, pkg: pkg, hasRes: new File(dir, "res").isDirectory(), art: a]
}
project.artifacts.addAll(extraArtifacts)
libs.each { collectMacros(new File(it.dir, 'res')) }
File macroFile = new File(aarRoot, "macros.properties")
if (macros) { def mp = new Properties(); mp.putAll(macros); macroFile.withOutputStream { mp.store(it, null) } }
else if (macroFile.exists()) macroFile.withInputStream { def mp = new Properties(); mp.load(it); macros.putAll(mp) }
libs.each { inlineMacros(new File(it.dir, 'res')) }
log("AARs on class path: ${libs.size()} (+${extraArtifacts.size()} libs/*.jar)")

// ---------- manifest merge (simple: copy missing components and permissions) ----------
File appManifest = new File(base, props['android.manifest'] ?: 'src/main/AndroidManifest.xml')
def doc = dbf.newDocumentBuilder().parse(appManifest)
def root = doc.documentElement
String appPkg = root.getAttribute("package")
def appEl = root.getElementsByTagName("application").item(0)
def fullName = { String n, String p -> n.startsWith(".") ? p + n : (n.contains(".") ? n : p + "." + n) }
def seen = new HashSet()
def childEls = { el -> (0..<el.childNodes.length).collect { el.childNodes.item(it) }.findAll { it.nodeType == 1 } }
childEls(appEl).each { seen << it.tagName + ":" + fullName(it.getAttributeNS(ANDROID_NS, "name"), appPkg) }
childEls(root).findAll { it.tagName.startsWith("uses-permission") }.each { seen << it.tagName + ":" + it.getAttributeNS(ANDROID_NS, "name") }
def stripTools
stripTools = { el ->
  def attrs = el.attributes
  (0..<attrs.length).collect { attrs.item(it) }.findAll { it.namespaceURI == TOOLS_NS }.each { el.removeAttributeNode(it) }
  (0..<attrs.length).collect { attrs.item(it) }.each { at -> if (at.value.contains('${applicationId}')) at.value = at.value.replace('${applicationId}', appPkg) }
  childEls(el).each { stripTools(it) }
}
libs.each { lib ->
  File m = new File(lib.dir, "AndroidManifest.xml"); if (!m.exists()) return
  def ld = dbf.newDocumentBuilder().parse(m).documentElement
  childEls(ld).findAll { it.tagName in ['uses-permission', 'permission'] }.each { p ->
    String k = p.tagName + ":" + p.getAttributeNS(ANDROID_NS, "name")
    if (seen.add(k)) { def c = doc.importNode(p, true); stripTools(c); root.insertBefore(c, appEl) }
  }
  def la = ld.getElementsByTagName("application").item(0); if (la == null) return
  childEls(la).findAll { it.tagName in ['activity', 'activity-alias', 'service', 'receiver', 'provider'] }.each { c0 ->
    if (c0.getAttributeNS(TOOLS_NS, "node") == "remove") return
    String k = c0.tagName + ":" + fullName(c0.getAttributeNS(ANDROID_NS, "name"), lib.pkg)
    if (!seen.add(k)) {
      // the same component from several AARs (e.g. androidx.startup's provider): merge its <meta-data>
      def same = childEls(appEl).find { it.tagName + ":" + fullName(it.getAttributeNS(ANDROID_NS, "name"), appPkg) == k }
      def names = childEls(same).collect { it.getAttributeNS(ANDROID_NS, "name") }
      childEls(c0).findAll { it.tagName == 'meta-data' && !(it.getAttributeNS(ANDROID_NS, "name") in names) }
        .each { def md = doc.importNode(it, true); stripTools(md); same.appendChild(md) }
      return
    }
    def c = doc.importNode(c0, true)
    c.setAttributeNS(ANDROID_NS, "android:name", fullName(c0.getAttributeNS(ANDROID_NS, "name"), lib.pkg))
    stripTools(c); appEl.appendChild(c)
  }
}
File mergedDir = new File(target, "android/merged"); mergedDir.mkdirs()
File merged = new File(mergedDir, "AndroidManifest.xml")
TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(merged))

// ---------- aapt ----------
// framework apk: AndroidManifest.xml + resources.arsc of android-all (unpacked by maven-dependency-plugin)
File fwApk = new File(props['android.framework.apk'])
File fwDir = new File(target, "android/fw")
if (!fwApk.exists() && new File(fwDir, "resources.arsc").exists()) {
  fwApk.parentFile.mkdirs()
  new java.util.zip.ZipOutputStream(new FileOutputStream(fwApk)).withCloseable { zo ->
    ['AndroidManifest.xml', 'resources.arsc'].each { n ->
      byte[] b = new File(fwDir, n).bytes
      def e = new java.util.zip.ZipEntry(n); e.method = java.util.zip.ZipEntry.STORED
      e.size = b.length; e.compressedSize = b.length
      def crc = new java.util.zip.CRC32(); crc.update(b); e.crc = crc.value
      zo.putNextEntry(e); zo.write(b); zo.closeEntry()
    }
  }
}
File gen = new File(target, "generated-sources/r"); gen.deleteDir(); gen.mkdirs()
File apk = new File(target, "android/resources.ap_")
File appRes = new File(base, "src/main/res"), appAssets = new File(base, "src/main/assets")
def cmd = [props['android.aapt'] ?: 'aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', merged.path, '-I', props['android.framework.apk'], '-J', gen.path, '-F', apk.path]
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
libs.findAll { it.hasRes }.each { cmd += ['-S', new File(it.dir, 'res').path] }
if (appAssets.isDirectory()) cmd += ['-A', appAssets.path]
def extra = libs.findAll { it.pkg && it.pkg != appPkg }.collect { it.pkg }.unique()
// android.r.mode=txt (default): aapt writes only the app's R + R.txt; each library R class is then generated from the
// library's own R.txt with the app's ids (what AGP does) -- ~50x less source than --extra-packages.
String rMode = props['android.r.mode'] ?: 'txt'
if (rMode == 'extra-packages' && extra) cmd += ['--extra-packages', extra.join(':')]
if (rMode == 'txt') cmd += ['--output-text-symbols', new File(target, 'android').path]
if (props['android.aapt.symbols']) { File sd = new File(target, "android"); cmd += ['--output-text-symbols', sd.path] }
log("aapt: ${libs.count { it.hasRes }} res dirs, ${extra.size()} extra packages")
def p = cmd.execute(); def out = new StringBuffer(); p.consumeProcessOutput(out, out); int rc = p.waitFor()
if (rc != 0) { new File(target, "android/aapt.cmd").text = cmd.join(' '); throw new IllegalStateException("aapt failed (rc=" + rc + "):\n" + out) }
if (rMode == 'txt') {
  def appSyms = [:]
  new File(target, 'android/R.txt').eachLine { l ->
    def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m) appSyms[m[0][2] + ' ' + m[0][3]] = [m[0][1], m[0][4]]
  }
  int missing = 0
  libs.findAll { it.pkg && it.pkg != appPkg }.groupBy { it.pkg }.each { pkg, ls ->
    def syms = new TreeMap()
    ls.each { lib -> File rt = new File(lib.dir, 'R.txt'); if (rt.exists()) rt.eachLine { l ->
      def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) /
      if (m) syms.computeIfAbsent(m[0][2], { new TreeSet() }).add(m[0][3]) } }
    if (syms.isEmpty()) return
    StringBuilder sb = new StringBuilder("package ${pkg};\n\n/** generated from R.txt by android-prepare.groovy */\npublic final class R {\n  private R() {}\n")
    syms.each { type, names ->
      sb.append("  public static final class ${type} {\n    private ${type}() {}\n")
      names.each { n -> def v = appSyms[type + ' ' + n]; if (v == null) { missing++; return }
        sb.append("    public static final ${v[0]} ${n} = ${v[1]};\n") }
      sb.append("  }\n")
    }
    File rOut = new File(gen, pkg.replace('.', '/') + "/R.java"); rOut.parentFile.mkdirs(); rOut.text = sb.append("}\n").toString()
  }
  log("library R classes from R.txt written (${missing} symbols not found in the app's R.txt were skipped)")
}
// the same app R for every other package that the code imports R from
(props['android.r.packages'] ?: '').split(',')*.trim().findAll { it && it != appPkg }.each { pkg ->
  File appR = new File(gen, appPkg.replace('.', '/') + "/R.java")
  File rOut = new File(gen, pkg.replace('.', '/') + "/R.java"); rOut.parentFile.mkdirs()
  rOut.text = appR.getText('UTF-8').replaceFirst(/package [\w.]+;/, "package ${pkg};")
}
project.addCompileSourceRoot(gen.path)

// ---------- sources: filtered copy of src/main/java, plus stubs/ ----------
File srcMain = new File(base, "src/main/java"), staged = new File(target, "staged-src")
def exclude = java.util.regex.Pattern.compile((props['android.src.exclude'] ?: '^$').replaceAll(/\s+/, ''))
def wanted = new HashSet()
srcMain.eachFileRecurse(groovy.io.FileType.FILES) { f ->
  String rel = srcMain.toPath().relativize(f.toPath()).toString().replace('\\', '/')
  if (exclude.matcher(rel).find()) return
  wanted << rel
  File t = new File(staged, rel)
  if (!t.exists() || t.lastModified() != f.lastModified() || t.length() != f.length()) {
    t.parentFile.mkdirs(); java.nio.file.Files.copy(f.toPath(), t.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING, java.nio.file.StandardCopyOption.COPY_ATTRIBUTES)
  }
}
if (staged.isDirectory()) staged.eachFileRecurse(groovy.io.FileType.FILES) { f ->
  if (!wanted.contains(staged.toPath().relativize(f.toPath()).toString().replace('\\', '/'))) f.delete()
}
log("staged sources: ${wanted.size()} files")
File stubs = new File(base, "stubs")
if (stubs.isDirectory()) project.addCompileSourceRoot(stubs.path)

// ---------- Robolectric build-system config ----------
File tc = new File(project.build.testOutputDirectory, "com/android/tools/test_config.properties")
tc.parentFile.mkdirs()
def tp = new Properties()
tp['android_merged_manifest'] = merged.path
tp['android_merged_resources'] = appRes.path
tp['android_merged_assets'] = appAssets.path
tp['android_resource_apk'] = apk.path
tp['android_custom_package'] = appPkg
(props['android.testconfig.omit'] ?: '').split(',').findAll { it }.each { tp.remove(it) }
tc.withOutputStream { tp.store(it, "written by build/android-prepare.groovy") }
log("wrote " + tc)
