#!/usr/bin/env python3
"""Writes the open-source licence list the app shows (pref_oss_licences, OssLicensesMenuActivity stand-in) in the
format of the oss-licenses Gradle plugin: src/main/res/raw/third_party_licenses (the texts, one after the other) and
third_party_license_metadata (one line per library: "offset:length name"). The libraries are the pom's dependencies
the app ships (not test or provided scope); each licence is the name and URL its Maven POM (or a parent POM) declares,
as the plugin writes it for POM licences. Run from the repository root after changing the dependencies."""
import os, re, sys
import xml.etree.ElementTree as ET

M2 = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
NS = "{http://maven.apache.org/POM/4.0.0}"


def pom_path(group, artifact, version):
    return os.path.join(M2, group.replace(".", "/"), artifact, version, "%s-%s.pom" % (artifact, version))


APACHE2 = [("The Apache Software License, Version 2.0", "https://www.apache.org/licenses/LICENSE-2.0.txt")]
# libraries whose POMs name no licence: the licence their projects publish
KNOWN = {("javax.inject", "javax.inject"): APACHE2, ("org.codehaus.jackson", "jackson-core-asl"): APACHE2,
         ("org.codehaus.jackson", "jackson-mapper-asl"): APACHE2}


def find(element, tag):
    return element.find(NS + tag)


def licences(group, artifact, version, depth=0):
    path = pom_path(group, artifact, version)
    if depth > 5 or not os.path.exists(path):
        return [], None
    root = ET.parse(path).getroot()
    name = find(root, "name")
    found = []
    for lic in root.iter(NS + "license"):
        lname, url = lic.find(NS + "name"), lic.find(NS + "url")
        found.append(((lname.text or "").strip() if lname is not None else "", (url.text or "").strip() if url is not None else ""))
    if not found:
        parent = find(root, "parent")
        if parent is not None:
            pg, pa, pv = (parent.find(NS + t) for t in ("groupId", "artifactId", "version"))
            found, _ = licences(pg.text.strip(), pa.text.strip(), pv.text.strip(), depth + 1)
    return found, (name.text.strip() if name is not None and name.text and "${" not in name.text else None)


def main():
    pom = open("pom.xml", encoding="utf-8").read()
    props = dict(re.findall(r"<([\w.]+)>([^<]+)</\1>", pom.split("<properties>")[1].split("</properties>")[0]))
    texts, meta, offset, seen = [], [], 0, set()
    for dep in re.findall(r"<dependency>(.*?)</dependency>", pom.split("</dependencyManagement>")[-1], re.S):
        scope = re.search(r"<scope>(\w+)</scope>", dep)
        if scope and scope.group(1) in ("test", "provided"):
            continue
        g, a, v = (re.search(r"<%s>([^<]+)</%s>" % (t, t), dep).group(1) for t in ("groupId", "artifactId", "version"))
        v = re.sub(r"\$\{([\w.]+)\}", lambda m: props.get(m.group(1), m.group(0)), v)
        if (g, a) in seen:
            continue
        seen.add((g, a))
        found, name = licences(g, a, v)
        found = found or KNOWN.get((g, a))
        if not found:
            print("no licence in the POM of %s:%s:%s" % (g, a, v), file=sys.stderr)
            continue
        text = "\n".join(("%s\n%s" % (n, u)).strip() for n, u in found)
        data = text.encode("utf-8")
        meta.append("%d:%d %s" % (offset, len(data), "%s (%s:%s)" % (name, g, a) if name else "%s:%s" % (g, a)))
        texts.append(data)
        offset += len(data)
    os.makedirs("src/main/res/raw", exist_ok=True)
    with open("src/main/res/raw/third_party_licenses", "wb") as f:
        f.write(b"".join(texts))
    with open("src/main/res/raw/third_party_license_metadata", "w", encoding="utf-8") as f:
        f.write("\n".join(meta) + "\n")
    print("%d libraries" % len(meta))


if __name__ == "__main__":
    main()
